/*
 * Exposes the remote-config Koin module built from RemoteConfigModuleDefinition.
 */
package app.remoteconfig.modules

import org.koin.dsl.module

object RemoteConfigModule {
    val remoteConfigModule = module(moduleDeclaration = RemoteConfigModuleDefinition)
}
