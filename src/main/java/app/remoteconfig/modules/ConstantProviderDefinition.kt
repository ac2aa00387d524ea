package app.remoteconfig.modules

import org.koin.core.parameter.ParametersHolder
import app.scope.Scope
import tg.n_2

/**
 * Always returns the same oh.a_2.c value, whatever parameters are passed.
 */
object ConstantProviderDefinition : Function2<Scope, ParametersHolder, n_2> {
    // Shared scheduler instance registered under the IO qualifier
    override fun invoke(scope: Scope, parameters: ParametersHolder): n_2 = oh.a_2.c
}
