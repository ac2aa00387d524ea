/*
 * Builds the RemoteConfigManager as a FirebaseRemoteConfigManager fed with the CustomerIdStore
 * resolved from the same Koin scope; RemoteConfigModuleDefinition registers it as a single
 * instance.
 */
package app.remoteconfig.modules

import app.session.CustomerIdStore
import fr.telrador.benefits.common.remoteconfig.FirebaseRemoteConfigManager
import fr.telrador.benefits.common.remoteconfig.RemoteConfigManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RemoteConfigManagerDefinition : Function2<Scope, ParametersHolder, RemoteConfigManager> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = FirebaseRemoteConfigManager(
        scope.get<CustomerIdStore>()
    )
}
