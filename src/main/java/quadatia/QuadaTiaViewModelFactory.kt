/*
 * Builds QuadaTiaViewModel for Koin, resolving the card service and remote config by type, while
 * the main scheduler must be registered under the qualifier named MAIN_Scheduler or resolution
 * fails.
 */
package quadatia

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object QuadaTiaViewModelFactory : Function2<Scope, ParametersHolder, QuadaTiaViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): QuadaTiaViewModel {

        return QuadaTiaViewModel(
            cardRepository = scope.get(),
            remoteConfigManager = scope.get(),
            mainScheduler = scope.get(named("MAIN_Scheduler"))
        )
    }
}
