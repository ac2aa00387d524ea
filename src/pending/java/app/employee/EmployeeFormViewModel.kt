package app.employee

import androidx.lifecycle.v_2
import app.benefits.DortaVexRepository
import app.benefits.UserRepository
import app.livedata.SingleLiveEvent
import app.ui.base.ListViewModel
import org.threeten.bp.LocalDate
import io.reactivex.Scheduler as n_2

class EmployeeFormViewModel(val employeeRepository: DortaVexRepository, val userRepository: UserRepository, val formValidatorBuilder: EmployeeContactForm, mainScheduler: n_2) : ListViewModel<EmployeeFormViewModel.Step>(mainScheduler) {

    /**
     * This is lateinit and EmployeeObserver writes to it, so it must be assigned before that
     * observer runs.
     */
    lateinit var displayEmployeeFields: v_2<DisplayEmployeeFields>

    val cardIdEvent = SingleLiveEvent<String?>()

    /**
     * Exposes the card id event as this view model's event stream.
     */
    override val events = cardIdEvent

    enum class Step {

        LOAD_EMPLOYEE,

        GO_TO_NEXT_STEP
    }

    data class DisplayEmployeeFields(val birthdate: LocalDate?, val displayEmail: Boolean,)
}
