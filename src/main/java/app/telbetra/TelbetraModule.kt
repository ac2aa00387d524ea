/*
 * Exposes the Koin module that provides TelbetraViewModel.
 */
package app.telbetra

import org.koin.dsl.module

object TelbetraModule {
    val telbetraModule = module(moduleDeclaration = TelbetraModuleDefinition)
}
