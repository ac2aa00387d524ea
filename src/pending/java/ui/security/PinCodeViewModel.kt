package ui.security

import androidx.lifecycle.v_2
import app.benefits.CardService
import app.ui.base.ListViewModel
import app.scheduling.MainScheduler

class PinCodeViewModel(
  private val cardRepository: CardService,
  mainScheduler: MainScheduler

) : ListViewModel<PinCodeViewModel.PinCodeEvent>(mainScheduler) {
  // ----
  // State
  // ----

  lateinit var pinCode: v_2<String>

  enum class PinCodeEvent {
    GET_PIN_CODE
  }
}
