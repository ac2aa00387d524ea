/*
 * Koin definition that builds BlockCardViewModel from the scope's repository, card service and
 * validator and the scheduler qualified as MAIN_Scheduler.
 */
package cardblock

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object BlockCardViewModelDefinition : (Scope, ParametersHolder) -> BlockCardViewModel
{
    override fun invoke(scope: Scope, param: ParametersHolder): BlockCardViewModel = BlockCardViewModel(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(named("MAIN_Scheduler")),
    )
}
