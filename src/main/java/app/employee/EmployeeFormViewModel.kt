package app.employee

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData as v_2
import app.benefits.DortaVexRepository
import app.benefits.UserRepository
import app.livedata.SingleLiveEvent
import app.ui.base.ListViewModel
import fr.telrador.benefits.common.model.telrador.PatchEmployeeContactsBody
import org.threeten.bp.LocalDate
import io.reactivex.Scheduler as n_2

class EmployeeFormViewModel(val employeeRepository: DortaVexRepository, val userRepository: UserRepository, val formValidator: EmployeeContactForm, mainScheduler: n_2) : ListViewModel<EmployeeFormViewModel.Step>(mainScheduler) {

    /**
     * This is lateinit and EmployeeObserver writes to it, so it must be assigned before that
     * observer runs.
     */
    lateinit var displayEmployeeFields: v_2<DisplayEmployeeFields>

    val cardIdEvent = SingleLiveEvent<String?>()

    /**
     * Exposes the card id event as this view model's event stream.
     */
    val events = cardIdEvent

    /** Loads the employee's birthdate and whether the form asks for an email address. */
    fun loadEmployeeFields(): LiveData<DisplayEmployeeFields> {
        displayEmployeeFields = v_2()
        subscribeItem(employeeRepository.getEmployee().doOnSuccess(EmployeeObserver(this)::invoke), Step.LOAD_EMPLOYEE)
        return displayEmployeeFields
    }

    /** Sends the valid form's contacts, then opens the supplementary payment; the new id comes as an event. */
    fun validateForm() {
        val contacts = formValidator.currentValue() ?: return
        subscribeItem(employeeRepository.openDortaVex(contacts as PatchEmployeeContactsBody).doOnSuccess(CardIdObserver(this)::invoke), Step.GO_TO_NEXT_STEP)
    }

    enum class Step {

        LOAD_EMPLOYEE,

        GO_TO_NEXT_STEP
    }

    data class DisplayEmployeeFields(val birthdate: LocalDate?, val displayEmail: Boolean,)
}

/** The subscription form's view model under the name that its Koin definition uses. */
typealias DortaVexAddCardViewModel = EmployeeFormViewModel
