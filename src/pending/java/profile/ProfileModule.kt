package profile

import dsl.module
import injection.DependencyModule

/**
 * Its contents come from ProfileModuleInit.
 */
val profileModule: DependencyModule = module(ProfileModuleInit)
