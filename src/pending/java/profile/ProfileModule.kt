package profile

import org.koin.dsl.module
import injection.DependencyModule

/**
 * Its contents come from ProfileModuleInit.
 */
val profileModule: DependencyModule = module(ProfileModuleInit)
