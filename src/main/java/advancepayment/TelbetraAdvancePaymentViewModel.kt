/*
 * Drives an advance payment request. It loads the provider's equipments, runs
 * TelbetraAdvancePayment on their items, and passes the result to
 * TelbetraAdvancePaymentResultObserver on the main scheduler. The observer writes it into
 * mutableResult, so observers of result see it. The request runs through ListViewModel's
 * subscribeItem under the single REQUEST_ADVANCE_PAYMENT action.
 */
package advancepayment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ui.base.ListViewModel
import fr.telrador.benefits.common.model.telbetra.TelbetraAdvancePaymentResult
import app.benefits.TelbetraAdvancePayment
import app.benefits.TelbetraEligibilityUseCase
import io.reactivex.Scheduler as MainScheduler

class TelbetraAdvancePaymentViewModel(
        private val telbetraRepository: TelbetraEligibilityUseCase,
        private val mainScheduler: MainScheduler
) : ListViewModel<TelbetraAdvancePaymentViewModel.TelbetraAdvancePaymentAction>(mainScheduler) {

    enum class TelbetraAdvancePaymentAction {
        REQUEST_ADVANCE_PAYMENT,
    }

    /**
     * Writable so TelbetraAdvancePaymentResultObserver can publish; UI code should observe result.
     */
    val mutableResult = MutableLiveData<TelbetraAdvancePaymentResult>()
    val result: LiveData<TelbetraAdvancePaymentResult> = mutableResult

    /** Asks the user's TELBETRA provider for the advance; its result reaches result on the main thread. */
    fun requestAdvancePayment(amount: Float, isInstantaneous: Boolean) {
        val request = telbetraRepository.providerEquipmentRepository.getEquipments()
            .flatMap { TelbetraAdvancePayment(telbetraRepository, amount, isInstantaneous)(it.items) }
            .map { it as TelbetraAdvancePaymentResult }
            .observeOn(mainScheduler)
            .doOnSuccess(TelbetraAdvancePaymentResultObserver(this))
        subscribeItem(request, TelbetraAdvancePaymentAction.REQUEST_ADVANCE_PAYMENT)
    }
}
