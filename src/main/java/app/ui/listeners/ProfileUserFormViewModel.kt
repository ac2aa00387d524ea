package app.ui.listeners

import androidx.lifecycle.MutableLiveData
import app.benefits.UserRepository
import app.ui.base.ListViewModel
import app.livedata.SingleLiveEvent
import fr.telrador.benefits.common.model.open.Employee
import fr.telrador.benefits.common.model.telrador.PatchUserContact
import io.reactivex.Scheduler as n_2

/**
 * ProfileUser form ViewModel.
 */
class ProfileUserFormViewModel(
    private val userRepository: UserRepository,
    val formValidatorBuilder: ProfileUserFormValidatorBuilder,
    mainScheduler: n_2
) : ListViewModel<ProfileUserFormViewModel.LoadType>(mainScheduler) {

    val employeeLiveData = MutableLiveData<Employee>()

    private val mutableErrorEvent = SingleLiveEvent<ErrorType>()
    val contactsErrorEvent: SingleLiveEvent<ErrorType> = mutableErrorEvent

    /**
     * Patches the user's contacts with the current form values, if there are any.
     */
    @Suppress("UNCHECKED_CAST")
    fun updateContacts() {
        // No request is sent when the validator has no current value.
        (formValidatorBuilder.currentValue() as Array<PatchUserContact>?)?.let {
            userRepository.patchUserContacts(it)
                .doOnError { throwable ->
                    // The error comes on the request's thread: posted to the main one.
                    mutableErrorEvent.postValue(when (throwable) {
                        is UserRepository.PhoneNumberForbiddenException -> ErrorType.FORBIDDEN_PHONE
                        else -> ErrorType.OTHER
                    })
                }
                .let { subscribeCompletable(it, LoadType.UPDATE_CONTACTS) }
        }
    }

    /**
     * Represents the type of error raised while updating the contacts.
     */
    enum class ErrorType {
        FORBIDDEN_PHONE,
        OTHER
    }

    /**
     * ProfileUser form load type.
     */
    enum class LoadType {
        FIRST_LOAD,
        UPDATE_CONTACTS,
        LOAD_EMPLOYEE_INFO
    }
}
