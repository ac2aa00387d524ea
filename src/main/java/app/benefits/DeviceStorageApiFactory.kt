/*
 * Koin definition that builds an AuthStateManager from one dependency resolved in the scope; the
 * parameters are not read.
 */
package app.benefits

import api.AuthStateManager
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

val DeviceStorageApiFactory = { scope: Scope, params: ParametersHolder ->
    AuthStateManager(
        scope.get()
    )
}
