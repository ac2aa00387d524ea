/*
 * Builds the physical card view model from the Koin scope. Both repositories are resolved by type
 * and the scheduler by the "MAIN_Scheduler" qualifier.
 */
package app.physicalcard

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope

internal object PhysicalCardViewModelFactory : (Scope, ParametersHolder) -> PhysicalCardViewModel {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PhysicalCardViewModel {
        return PhysicalCardViewModel(employeeRepository = scope.get(), cardRepository = scope.get(), mainScheduler = scope.get(StringQualifier("MAIN_Scheduler")))
    }
}
