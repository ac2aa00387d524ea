package app.remoteconfig.modules

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

object SchedulerProviderDefinition : Function2<Scope, ParametersHolder, Scheduler> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Scheduler {
        // MAIN_Scheduler lookups fail with this exception while the main-thread scheduler is still null.
        return AndroidSchedulers.mainThread() ?: throw NullPointerException("scheduler == null")
    }

}
