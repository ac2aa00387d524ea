package app.benefits

import api.AuthStateManager
import app.scope.Scope
import app.values.ParametersHolder

/**
 * Builds AuthStateManager from a single dependency resolved by type.
 */
val DeviceStorageApiFactory = { scope: Scope, params: ParametersHolder ->
    AuthStateManager(
        scope.get()
    )
}
