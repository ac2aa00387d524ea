/*
 * Sends the validated per-transaction limit for a supplementary payment through the repository and
 * maps two card failures onto a CardError stream. updateAmount reads the validator's current
 * value. If that value is null, nothing is sent; otherwise the completable runs under
 * UPDATE_AMOUNT through the parent's subscribeCompletable.
 */
package app.employee

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.benefits.DortaVexRepository
import app.benefits.EmployeeRepository
import app.ui.base.ListViewModel
import fr.telrador.benefits.common.model.telrador.TelradorAmount
import fr.telrador.benefits.common.model.telrador.TelradorDortaVexUpdateBody
import io.reactivex.Scheduler as n_2

open class DortaVexAmountUpdateViewModel(
  employeeRepository: DortaVexRepository,
  val validatorBuilder: AmountValidatorBuilder,
  mainScheduler: n_2
) : DortaVexCardViewModel(employeeRepository, mainScheduler) {

  enum class CardError {
    INVALID_CARD,
    DEACTIVATED_CARD
  }

  private val cardErrors = MutableLiveData<CardError>()
  val cardErrorsView : LiveData<CardError> = cardErrors

  fun updateAmount(supplementaryPaymentId : String) {
    // Other exception types post no CardError. doOnError only observes, so the error still reaches
    // subscribeCompletable, and postValue lets it be reported from whichever thread the failure
    // arrives on.
    validatorBuilder.currentValue()?.let {
      subscribeCompletable(
          employeeRepository.updateDortaVex(
              supplementaryPaymentId,
              TelradorDortaVexUpdateBody(transactionPaymentLimit = it as TelradorAmount)
          )
              .doOnError { e ->
                when (e) {
                  is EmployeeRepository.CardInvalidException -> cardErrors.postValue(CardError.INVALID_CARD)
                  is EmployeeRepository.CardDeactivatedException -> cardErrors.postValue(CardError.DEACTIVATED_CARD)
                }
              },
          UpdateAmountAction.UPDATE_AMOUNT)
    }
  }

  enum class UpdateAmountAction : ListViewModel.Action {
    UPDATE_AMOUNT
  }
}
