/*
 * Builds a TelbetraViewModel from the Koin scope. It takes the eligibility use case and the
 * scheduler registered as MAIN_Scheduler, which SchedulerModuleDefinition binds to the Android
 * main-thread scheduler.
 */
package app.telbetra

import app.benefits.TelbetraEligibilityUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import io.reactivex.Scheduler as n_2

object TelbetraViewModelDefinition : Function2<Scope, ParametersHolder, TelbetraViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TelbetraViewModel {
        val telbetraRepository = scope.get<TelbetraEligibilityUseCase>()
        // The qualifier must match "MAIN_Scheduler" exactly as it is registered, because both
        // schedulers are bound under the same Scheduler type.
        val mainScheduler = scope.get<n_2>(named("MAIN_Scheduler"))
        return TelbetraViewModel(telbetraRepository, mainScheduler)
    }
}
