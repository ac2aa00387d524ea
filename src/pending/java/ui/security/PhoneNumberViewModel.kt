package ui.security

import androidx.lifecycle.v_2
import app.ui.base.ListViewModel
import app.ui.listeners.ProfileUserFormValidatorBuilder
import app.benefits.UserRepository
import app.scheduling.MainScheduler

class PhoneNumberViewModel(
  private val userRepository: UserRepository,
  private val profileUserFormValidatorBuilder: ProfileUserFormValidatorBuilder,
  mainScheduler: MainScheduler

) : ListViewModel<PhoneNumberViewModel.PhoneNumberAction>(mainScheduler) {
  // ----
  // State
  // ----

  private val isSaveEnabled = v_2<Boolean>()
  /**
   * Public alias of isSaveEnabled. Both names refer to one instance.
   */
  val saveEnabled: v_2<Boolean> = isSaveEnabled

  enum class PhoneNumberAction {
    SAVE_PHONE_NUMBER
  }

  /**
   * Runs once at construction and passes false before any caller reads the state.
   */
  init {
    isSaveEnabled.l(false)
  }
}
