/*
 * Exposes the Koin module that holds the named IO and MAIN schedulers.
 */
package app.remoteconfig.modules

import org.koin.dsl.module

object SchedulerModule {
    val schedulerModule = module(moduleDeclaration = SchedulerModuleDefinition)
}
