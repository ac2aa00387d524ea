/*
 * Koin definition that builds the add-card view model from two repositories, an employee contact
 * form and the MAIN_Scheduler-qualified scheduler, all taken from the scope, ignoring parameters.
 */
package app.employee

import app.benefits.DortaVexRepository
import app.benefits.UserRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope
import io.reactivex.Scheduler as n_2

object DortaVexDashboardViewModelFactory : (Scope, ParametersHolder) -> DortaVexAddCardViewModel {
  override fun invoke(scope: Scope, parameters: ParametersHolder): DortaVexAddCardViewModel {
    val employeeRepository = scope.get<DortaVexRepository>()
    val userRepository = scope.get<UserRepository>()
    // An EmployeeContactForm must be registered in the same Koin graph, or resolution fails.
    val contactForm = scope.get<EmployeeContactForm>()
    val mainScheduler = scope.get<n_2>(StringQualifier("MAIN_Scheduler"))
    return DortaVexAddCardViewModel(
        employeeRepository,
        userRepository,
        contactForm,
        mainScheduler
    )
  }
}
