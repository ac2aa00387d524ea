/*
 * Exposes a Koin module whose declarations come from ModuleDefinition.
 */
package app.product

import org.koin.core.module.Module
import org.koin.dsl.module

object BenefitsModule {
    val module: Module = module(moduleDeclaration = ModuleDefinition)
}
