package app.ui.listeners2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import app.scope.Scope

object ScheduledViewModelFactory: (Scope, ParametersHolder) -> ScheduledViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ScheduledViewModel {
        return ScheduledViewModel(
            mainScheduler = scope.get<tg.n_2>(
                qualifier = StringQualifier("MAIN_Scheduler")
            )
        )
    }
}
