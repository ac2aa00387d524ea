/*
 * Builds the core Koin module with ServiceModule as its declaration block, which Koin applies to
 * the new Module.
 */
package app.benefits

import org.koin.core.module.Module
import org.koin.dsl.module

object CoreModules {
    val coreModule: Module = module(moduleDeclaration = ServiceModule)

    /**
     * As an object rather than a lambda with receiver, it takes the Module as a plain argument and
     * adds definitions through with(module).
     */
    object ServiceModule : Function1<Module, Unit> {
        override fun invoke(module: Module) {
            with(module) {
                // Registers the referential repository as a single definition
                single(definition = ReferentialRepositoryFactory)
            }
        }
    }
}
