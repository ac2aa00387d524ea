package app.employee

import androidx.lifecycle.MutableLiveData
import app.benefits.DortaVexRepository
import app.ui.base.ListViewModel
import io.reactivex.Scheduler as n_2

class DortaVexUrlViewModel(
  private val employeeRepository: DortaVexRepository,
  mainScheduler: n_2
) : ListViewModel<DortaVexUrlViewModel.UrlAction>(mainScheduler) {
  /**
   * Must be assigned before use. Reading it earlier throws UninitializedPropertyAccessException.
   */
  lateinit var url: MutableLiveData<String>

  enum class UrlAction : ListViewModel.Action {
    GET_URL
  }
}
