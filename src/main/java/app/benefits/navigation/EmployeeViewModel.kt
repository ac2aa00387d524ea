/*
 * Abstract view model that loads the employee together with company data and caches the result in
 * a LiveData. loadEmployee starts the request only while employee has no value, and it always
 * returns the same LiveData, which postValue fills when the request succeeds.
 */
package app.benefits.navigation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.benefits.DortaVexRepository
import app.ui.base.ListViewModel
import fr.telrador.benefits.common.model.open.Employee
import io.reactivex.Scheduler as n_2

abstract class EmployeeViewModel(
    val employeeRepository: DortaVexRepository,
    mainScheduler: n_2
) : ListViewModel<ListViewModel.Action>(mainScheduler) {

    enum class EmployeeAction : ListViewModel.Action {
        GET_EMPLOYEE
    }

    val employee = MutableLiveData<Employee>()

    fun loadEmployee(): LiveData<Employee> {
        if (employee.value == null) {
            employeeRepository.employeeWithCompany().doOnSuccess { employee.postValue(it) }.run {
                subscribeItem(this, EmployeeAction.GET_EMPLOYEE)
            }
        }
        return employee
    }
}
