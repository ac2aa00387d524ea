package app.employee

import androidx.lifecycle.LiveData
import app.benefits.DortaVexRepository
import app.livedata.SingleLiveEvent
import app.ui.base.ListViewModel
import io.reactivex.Scheduler as n_2

class DortaVexStatusViewModel(
  employeeRepository: DortaVexRepository,
  mainScheduler: n_2
) : DortaVexCardViewModel(employeeRepository, mainScheduler) {

  /**
   * Null until something assigns it, so unset can be told apart from false.
   */
  var statusUpdated: Boolean? = null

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
