package app.employee

import androidx.lifecycle.LiveData
import app.benefits.DortaVexRepository
import app.livedata.SingleLiveEvent
import app.ui.base.ListViewModel
import fr.telrador.benefits.common.model.telrador.TelradorDortaVexStatus
import fr.telrador.benefits.common.model.telrador.TelradorDortaVexUpdateBody
import io.reactivex.Scheduler as n_2

class DortaVexStatusViewModel(
  employeeRepository: DortaVexRepository,
  mainScheduler: n_2
) : DortaVexCardViewModel(employeeRepository, mainScheduler) {

  /**
   * Null until something assigns it, so unset can be told apart from false.
   */
  var statusUpdated: Boolean? = null

  /** Turns the supplementary payment on or off. */
  fun updateDortaVexStatus(supplementaryPaymentId: String, isActive: Boolean) {
    val status = if (isActive) TelradorDortaVexStatus.ACTIVE else TelradorDortaVexStatus.INACTIVE
    subscribeCompletable(employeeRepository.updateDortaVex(supplementaryPaymentId, TelradorDortaVexUpdateBody(status = status))
      .doOnComplete { statusUpdated = isActive }, StatusAction.UPDATE_STATUS)
  }

  /** The maximum amount a payment is chosen again on the amount's screen. */
  @Suppress("UNUSED_PARAMETER")
  fun updateMaxAmount(supplementaryPaymentId: String) {
    statusEvents.value = StatusStep.AMOUNT_CHOICE
  }

  /** The card is changed from the amount's screen, which opens the provider's card form. */
  @Suppress("UNUSED_PARAMETER")
  fun updateCard(supplementaryPaymentId: String) {
    statusEvents.value = StatusStep.AMOUNT_CHOICE
  }

  enum class StatusAction : ListViewModel.Action {
    UPDATE_STATUS
  }

  enum class StatusStep {
    AMOUNT_CHOICE
  }
  /**
   * Observers read these steps through statusEventsView, which is the same object typed read-only.
   */
  private val statusEvents : SingleLiveEvent<StatusStep> = SingleLiveEvent()
  val statusEventsView : LiveData<StatusStep> = statusEvents
}
