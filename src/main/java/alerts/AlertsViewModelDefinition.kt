/*
 * Builds the alerts view model for Koin from the scope's repository and the scheduler registered
 * under the MAIN_Scheduler name.
 */
package alerts

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object AlertsViewModelDefinition : (Scope, ParametersHolder) -> AlertsViewModel {

    override fun invoke(scope: Scope, parameters: ParametersHolder) = AlertsViewModel(
        scope.get(),
        scope.get(named("MAIN_Scheduler"))
    )

}
