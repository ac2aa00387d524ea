/*
 * Finds the allocation that matches the fragment's selected rate value and, if there is one,
 * starts a rate update for it. The update is chained onto the cached authenticated user, runs on
 * the repository's IO scheduler, and is tagged UPDATE_RATE.
 */
package app.voucher.rates

import app.benefits.AllocationRatesFunction
import fr.telrador.benefits.common.model.open.RateType
import fr.telrador.benefits.ui.jaltebex.liberteplus.LibertePlusFragment

class UpdateRateAction(private val fragment: LibertePlusFragment) : () -> Unit {
    override fun invoke() {
        with(fragment) {
            val repository = viewModel
            val rates = repository.rates
            // An allocation matches when its first DEMAT rate has the selected value
            val rateId = rates?.firstOrNull {
                // Only the first DEMAT entry of each allocation is compared; for example, if the
                // selected value is 60, an allocation with id 7 whose first DEMAT rate is 60
                // yields rateId "7".
                it.rates.firstOrNull { rate -> rate.type == RateType.DEMAT }?.value == selectedRateValue
            }?.id?.toString()
            // The id is null when the rate list is null or empty or when no allocation matches,
            // and in those cases no request is sent.
            if (rateId != null) {
                with(repository) {
                    subscribeItem(
                        voucherRepository.userRepository.getCachedAuthenticatedUser()
                            .flatMap(AllocationRatesFunction(voucherRepository, null, rateId)::invoke)
                            .subscribeOn(voucherRepository.ioScheduler),
                        VoucherViewModel.Action.UPDATE_RATE
                    )
                }
            }
        }
    }
}
