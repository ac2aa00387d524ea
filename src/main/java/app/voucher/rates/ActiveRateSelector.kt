/*
 * Saves the rate list on the view model and posts its first active rate, or null when none is
 * active.
 */
package app.voucher.rates

import fr.telrador.benefits.common.model.open.AllocationRate

class ActiveRateSelector(private val viewModel: VoucherViewModel) : (List<AllocationRate>) -> Unit {
    override fun invoke(rates: List<AllocationRate>) {
        viewModel.rates = rates
        viewModel.activeRate.postValue(rates.find { it.active })
    }
}
