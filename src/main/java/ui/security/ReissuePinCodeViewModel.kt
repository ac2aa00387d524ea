package ui.security

import app.benefits.EmployeeRepository
import app.benefits.CardService
import app.benefits.navigation.EmployeeViewModel
import app.ui.base.ListViewModel
import fr.telrador.benefits.common.model.open.Address
import fr.telrador.benefits.common.model.telrador.ReissuePinCodeRequestBody
import io.reactivex.Scheduler as MainScheduler
import io.reactivex.Single
import java.util.concurrent.atomic.AtomicReference

/**
 * employeeRepository goes only to EmployeeViewModel and is not kept as a field here.
 */
class ReissuePinCodeViewModel(
  employeeRepository: EmployeeRepository,
  private val cardRepository: CardService,
  val formValidatorBuilder: PinCodeValidator,
  mainScheduler: MainScheduler

) : EmployeeViewModel(employeeRepository, mainScheduler) {

  /** The card whose PIN letter PinCodeReissueAction asks for. */
  val selectedCardId = AtomicReference<String?>(null)

  val cardService get() = cardRepository

  /** Runs the request under its action. */
  fun launchRequest(request: Single<*>, action: Action) = subscribeItem(request, action)

  /**
   * Asks for the PIN to be sent again by post, for the selected reason, to the given address when
   * withAddress is set (else to the one the card's holder has on file).
   */
  fun getPinCode(withAddress: Boolean, address: Address? = null) {
    val reason = formValidatorBuilder.currentValue() as String? ?: return
    val request = cardRepository.getCachedHolderId()
      .flatMapCompletable {
        cardRepository.cardAPI.requestPinCodeReissue(it, ReissuePinCodeRequestBody(reason, address.takeIf { withAddress }))
      }
      .subscribeOn(cardRepository.ioScheduler)
    subscribeCompletable(request, Action.REISSUE_PIN_CODE)
  }

  enum class Action : ListViewModel.Action {
    REISSUE_PIN_CODE
  }

  /** The actions under the name that PinCodeReissueAction uses. */
  object Request {
    val REISSUE_PIN_CODE = Action.REISSUE_PIN_CODE
  }
}
