/*
 * Koin module that registers the profile view model by applying ProfileModuleInit to it.
 */
package profile

import org.koin.dsl.module
import org.koin.core.module.Module as DependencyModule

val profileModule: DependencyModule = module(moduleDeclaration = ProfileModuleInit)
