package app.remoteconfig.modules

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/**
 * Always returns the same Schedulers.io() value, whatever parameters are passed.
 */
object ConstantProviderDefinition : Function2<Scope, ParametersHolder, Scheduler> {
    // Shared scheduler instance registered under the IO qualifier
    override fun invoke(scope: Scope, parameters: ParametersHolder): Scheduler = Schedulers.io()
}
