package advancepayment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ui.base.ListViewModel
import fr.telrador.benefits.common.model.telbetra.TelbetraAdvancePaymentResult
import app.benefits.TelbetraEligibilityUseCase
import io.reactivex.Scheduler as MainScheduler

class TelbetraAdvancePaymentViewModel(
        private val telbetraRepository: TelbetraEligibilityUseCase,
        mainScheduler: MainScheduler
) : ListViewModel<TelbetraAdvancePaymentViewModel.TelbetraAdvancePaymentAction>(mainScheduler) {

    /**
     * The only action kind this view model passes to ListViewModel.
     */
    enum class TelbetraAdvancePaymentAction {
        REQUEST_ADVANCE_PAYMENT,
    }

    /**
     * Writable so TelbetraAdvancePaymentResultObserver can publish; UI code should observe result.
     */
    val mutableResult = MutableLiveData<TelbetraAdvancePaymentResult>()
    val result: LiveData<TelbetraAdvancePaymentResult> = mutableResult

}
