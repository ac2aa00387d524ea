package profile

import androidx.lifecycle.MutableLiveData
import app.benefits.EmployeeRepository
import app.ui.base.ListViewModel
import fr.telrador.benefits.common.model.open.Employee
import io.reactivex.Scheduler as MainScheduler

class ProfileViewModel(
    val employeeRepository: EmployeeRepository,
    mainScheduler: MainScheduler
) : ListViewModel<ProfileViewModel.ProfileAction>(mainScheduler) {

    enum class ProfileAction {
        FETCH_EMPLOYEE,
    }

    /**
     * employee exposes this same instance.
     */
    var mutableEmployee = MutableLiveData<Employee>()
    val employee: MutableLiveData<Employee> = mutableEmployee

    fun loadEmployee() {
        subscribeItem(employeeRepository.getEmployee()
            .doOnSuccess { mutableEmployee.value = it }
            .doOnError { _: Throwable ->
                mutableEmployee.value = null
            }, ProfileAction.FETCH_EMPLOYEE)
    }
}
