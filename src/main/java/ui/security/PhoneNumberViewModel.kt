/*
 * Tracks whether the phone number on screen may be saved, and sends it to the user repository.
 * Each edit pushes the text into phoneNumberField's validator and recomputes saveEnabled. Saving
 * feeds the text in again and patches the user's contacts with the array the validator builds,
 * under SAVE_PHONE_NUMBER. saveEnabled starts false.
 */
package ui.security

import androidx.lifecycle.MutableLiveData as v_2
import app.ui.base.ListViewModel
import app.ui.listeners.ProfileUserFormValidatorBuilder
import app.benefits.UserRepository
import fr.telrador.benefits.common.model.telrador.PatchUserContact
import io.reactivex.Scheduler as MainScheduler

class PhoneNumberViewModel(
  private val userRepository: UserRepository,
  val phoneNumberField: ProfileUserFormValidatorBuilder,
  mainScheduler: MainScheduler

) : ListViewModel<PhoneNumberViewModel.PhoneNumberAction>(mainScheduler) {
  // ----
  // State
  // ----

  private val isSaveEnabled = v_2<Boolean>()
  /**
   * Exposes the same LiveData instance that holds the private state.
   */
  val saveEnabled: v_2<Boolean> = isSaveEnabled

  /** Validates the number as the user types it; only a valid, non-blank number can be saved. */
  fun editPhoneNumber(phoneNumber: String) {
    phoneNumberField.phoneValidator.value = phoneNumber
    // Save is enabled only when the validator's result is exactly false, not null or true. For
    // example, "  " stays disabled whatever the result.
    isSaveEnabled.value = phoneNumber.isNotBlank() && phoneNumberField.phoneValidator.result.value == false
  }

  /** Saves the number as the user's personal cell phone. */
  fun savePhoneNumber(phoneNumber: String) {
    phoneNumberField.phoneValidator.value = phoneNumber
    @Suppress("UNCHECKED_CAST")
    val contacts = phoneNumberField.currentValue() as Array<PatchUserContact>? ?: return
    subscribeCompletable(userRepository.patchUserContacts(contacts), PhoneNumberAction.SAVE_PHONE_NUMBER)
  }

  enum class PhoneNumberAction {
    SAVE_PHONE_NUMBER
  }

  init {
    // This runs after the property initializers, so saveEnabled reads false before any edit.
    isSaveEnabled.value = false
  }
}
