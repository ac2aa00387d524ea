/*
 * Builds a ProfileViewModel from the Koin scope, taking the employee repository by type and the
 * scheduler registered under the MAIN_Scheduler qualifier. The caller's parameters are not read.
 * Koin fails the resolution if nothing is registered under that exact name.
 */
package profile

import app.benefits.EmployeeRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier as NamedQualifier
import io.reactivex.Scheduler as MainScheduler

object ProfileViewModelFactory : (Scope, ParametersHolder) -> ProfileViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = ProfileViewModel(
        scope.get<EmployeeRepository>(),
        scope.get<MainScheduler>(NamedQualifier("MAIN_Scheduler"))
    )
}
