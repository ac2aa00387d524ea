/*
 * Keeps the last loaded allocation rates and the active rate on top of a list view model whose
 * work is tagged by the two actions.
 */
package app.voucher.rates

import androidx.lifecycle.MutableLiveData
import app.benefits.AddressUpdateService
import app.ui.base.ListViewModel
import fr.telrador.benefits.common.model.open.AllocationRate
import io.reactivex.Scheduler as n_2

class VoucherViewModel(
    val voucherRepository: AddressUpdateService,
    mainScheduler: n_2
) : ListViewModel<VoucherViewModel.Action>(mainScheduler) {
    enum class Action {
        FIRST_LOAD,
        UPDATE_RATE
    }

    /**
     * Stays null until a rate list is stored.
     */
    var rates: List<AllocationRate>? = null
    /**
     * Posted with null when no rate in the list is active.
     */
    val activeRate = MutableLiveData<AllocationRate?>()
}
