/*
 * Builds ScheduledViewModel for Koin's viewModel definition, passing the Scheduler registered
 * under the "MAIN_Scheduler" qualifier and ignoring the call parameters.
 */
package app.ui.listeners2

import io.reactivex.Scheduler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope

object ScheduledViewModelFactory: (Scope, ParametersHolder) -> ScheduledViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ScheduledViewModel {
        return ScheduledViewModel(
            mainScheduler = scope.get<Scheduler>(
                qualifier = StringQualifier("MAIN_Scheduler")
            )
        )
    }
}
