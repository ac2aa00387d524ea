package app.remoteconfig.modules

import org.koin.core.parameter.ParametersHolder
import app.scope.Scope
import tg.n_2

object SchedulerProviderDefinition : Function2<Scope, ParametersHolder, n_2> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): n_2 {
        // MAIN_Scheduler lookups fail with this exception while ug.a_2.a is still null.
        return ug.a_2.a ?: throw NullPointerException("scheduler == null")
    }

}
