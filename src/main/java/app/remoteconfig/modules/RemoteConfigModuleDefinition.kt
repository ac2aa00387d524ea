/*
 * Registers RemoteConfigManager as a Koin single, so every lookup in the container shares one
 * instance.
 */
package app.remoteconfig.modules

import fr.telrador.benefits.common.remoteconfig.RemoteConfigManager
import org.koin.core.module.Module

object RemoteConfigModuleDefinition : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.single<RemoteConfigManager>(definition = RemoteConfigManagerDefinition)
    }
}
