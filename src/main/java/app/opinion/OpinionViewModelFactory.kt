/*
 * Creates the opinion view model for Koin from the scope's trigger repository and the scheduler
 * named MAIN_Scheduler.
 */
package app.opinion

import app.benefits.OpinionTriggerRepository
import org.koin.core.parameter.ParametersHolder
import io.reactivex.Scheduler as MainScheduler
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal class OpinionViewModelFactory : (Scope, ParametersHolder) -> OpinionViewModel {
    companion object {
        /**
         * Shared instance that opinionModule calls with its scope and parameters.
         */
        val factory = OpinionViewModelFactory();
    }
    override fun invoke(scope: Scope, parameters: ParametersHolder): OpinionViewModel {
        return OpinionViewModel(
            scope.get<OpinionTriggerRepository>(),
            scope.get<MainScheduler>(named("MAIN_Scheduler"))
        )
    }
}
