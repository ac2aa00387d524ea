/*
 * Koin definition that builds the status view model from the scope's repository and the scheduler
 * bound under MAIN_Scheduler. It needs no validator and ignores the parameters.
 */
package app.employee

import app.benefits.DortaVexRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope
import io.reactivex.Scheduler as n_2

object DortaVexStatusViewModelFactory : (Scope, ParametersHolder) -> DortaVexStatusViewModel {
  override fun invoke(scope: Scope, parameters: ParametersHolder): DortaVexStatusViewModel {
    val employeeRepository = scope.get<DortaVexRepository>()
    val mainScheduler = scope.get<n_2>(StringQualifier("MAIN_Scheduler"))
    return DortaVexStatusViewModel(
        employeeRepository,
        mainScheduler
    )
  }
}
