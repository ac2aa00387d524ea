/*
 * Koin definition that builds JalviliaHomeViewModel from the scope, using the RecipeService
 * binding and the Scheduler on which results are observed.
 */
package app.jalvilia.home

import app.benefits.RecipeService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope
import io.reactivex.Scheduler as n_2

object JalviliaHomeViewModelFactory : (Scope, ParametersHolder) -> JalviliaHomeViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): JalviliaHomeViewModel {
        val jalviliaRepository = scope.get<RecipeService>()
        // Koin resolution throws if no Scheduler is registered under this qualifier.
        val mainScheduler = scope.get<n_2>(StringQualifier("MAIN_Scheduler"))
        return JalviliaHomeViewModel(
            jalviliaRepository,
            mainScheduler
        )
    }
}
