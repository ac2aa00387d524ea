/*
 * Loads the cached user's employee record with its options into a LiveData, and sends opt-in and
 * option changes to the repository as completables. Each operation is tagged with an
 * AlertsLoadState and handed to ListViewModel's subscribe helpers.
 */
package alerts

import io.reactivex.Scheduler
import androidx.lifecycle.MutableLiveData

import app.benefits.EmployeeRepository
import app.ui.base.ListViewModel

import fr.telrador.benefits.common.model.open.Employee

class AlertsViewModel(
    val employeeRepository: EmployeeRepository,
    mainScheduler: Scheduler
) : ListViewModel<AlertsViewModel.AlertsLoadState>(mainScheduler) {

    val employeeLiveData = MutableLiveData<Employee>()

    enum class AlertsLoadState {
        FIRST_LOAD,
        UPDATE_OPTIN,
        UPDATE_OPTION
    }

    /**
     * Tagged FIRST_LOAD even when run after an update, which keeps AlertsStateHandler from
     * reloading again.
     */
    fun loadEmployees() {
        employeeRepository.buildEmployeeOperation()
            .subscribeItem(AlertsLoadState.FIRST_LOAD)
    }

    fun updateOptin(optinId: String, subscribed: Boolean) {
        employeeRepository.updateOptin(optinId, subscribed)
            .let { subscribeCompletable(it, AlertsLoadState.UPDATE_OPTIN) }
    }

    fun updateOption(optionId: String, subscribed: Boolean) {
        employeeRepository.updateOption(optionId, null, subscribed)
            .let { subscribeCompletable(it, AlertsLoadState.UPDATE_OPTION) }
    }

    /**
     * Chains the cached user into the employees-with-options loader on the io scheduler and posts
     * the employee before the subscriber receives it.
     */
    private fun EmployeeRepository.buildEmployeeOperation() =
        userRepository
            .getCachedAuthenticatedUser()
            .flatMap(employeesWithOptionsLoader())
            .subscribeOn(ioScheduler)
            .doOnSuccess {
                // postValue can be called off the main thread, where this callback may run after
                // subscribeOn.
                employeeLiveData.postValue(it)
            }

}
