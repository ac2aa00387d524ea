/*
 * Koin definition that creates a new GsonCseSearchApi with no dependencies; it reads neither the
 * scope nor the parameters.
 */
package app.benefits

import app.search.GsonCseSearchApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creates the [GsonCseSearchApi] singleton.
 */
internal object SearchClientFactory : (Scope, ParametersHolder) -> GsonCseSearchApi {

    override fun invoke(scope: Scope, params: ParametersHolder): GsonCseSearchApi {
        return GsonCseSearchApi()
    }
}
