package app.benefits

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creates the [AlgoliaSearchHelper] singleton from the Koin scope.
 */
internal object SearchHelperFactory : (Scope, ParametersHolder) -> AlgoliaSearchHelper {

    override fun invoke(scope: Scope, params: ParametersHolder): AlgoliaSearchHelper {
        // The single constructor argument is resolved from the scope by type, so it must already
        // be registered.
        return AlgoliaSearchHelper(scope.get())
    }
}
