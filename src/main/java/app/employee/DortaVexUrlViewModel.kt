package app.employee

import androidx.lifecycle.MutableLiveData
import app.benefits.DortaVexRepository
import app.ui.base.ListViewModel
import fr.telrador.benefits.common.model.telrador.TelradorDortaVexCardBody
import io.reactivex.Scheduler as n_2

class DortaVexUrlViewModel(
  private val employeeRepository: DortaVexRepository,
  mainScheduler: n_2
) : ListViewModel<DortaVexUrlViewModel.UrlAction>(mainScheduler) {
  /**
   * Must be assigned before use. Reading it earlier throws UninitializedPropertyAccessException.
   */
  lateinit var url: MutableLiveData<String>

  /** Asks for the payment provider's page that registers the supplementary payment's card. */
  fun loadUrl(supplementaryPaymentId: String) {
    url = MutableLiveData()
    subscribeItem(employeeRepository.updateMainCard(supplementaryPaymentId, TelradorDortaVexCardBody(CARD_NAME, RETURN_URL))
      .doOnSuccess(DortaVexUrlHandler(this)::invoke), UrlAction.GET_URL)
  }

  enum class UrlAction : ListViewModel.Action {
    GET_URL
  }

  companion object {
    const val CARD_NAME = "main"
    /** The app's address that the provider's page returns to, which the web view watches for. */
    const val RETURN_URL = "sampleapp://cardreturn.example"
  }
}
