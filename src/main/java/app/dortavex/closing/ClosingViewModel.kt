/*
 * Closes the payment from the closing form. close reads the built form, sends its BIC and IBAN to
 * the repository, and publishes the result through _closeResult.
 */
package app.dortavex.closing

import app.benefits.DortaVexRepository
import app.benefits.navigation.EmployeeViewModel
import app.livedata.SingleLiveEvent
import app.ui.base.ListViewModel
import fr.telrador.benefits.common.model.open.CloseDortaVexResult
import fr.telrador.benefits.common.model.telrador.DortaVexClosingForm
import io.reactivex.Scheduler as MainScheduler

class ClosingViewModel(employeeRepository: DortaVexRepository,
                       val formValidatorBuilder: ClosingFormBuilder,
                       private val mainScheduler: MainScheduler) : EmployeeViewModel(employeeRepository, mainScheduler) {

    val _closeResult = SingleLiveEvent<CloseDortaVexResult>()
    val closeResult = _closeResult

    /** With a valid form, checks the bank details and closes the payment with its refund to them. */
    fun close() {
        // Without a built form close does nothing, so no request starts.
        val form = formValidatorBuilder.currentValue() as DortaVexClosingForm? ?: return
        // The result is moved to the main scheduler before CloseResultObserver writes it to
        // _closeResult, and subscribeItem tracks the call under CLOSE.
        subscribeItem(employeeRepository.verifyBankDetailsAndClose(form.bic, form.iban).observeOn(mainScheduler).doOnSuccess(CloseResultObserver(this)), ClosingAction.CLOSE)
    }

    enum class ClosingAction : ListViewModel.Action {
        CLOSE
    }


}
