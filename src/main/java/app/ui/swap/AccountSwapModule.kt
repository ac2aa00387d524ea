/*
 * Declares the Koin module for the account swap screen, whose single definition registers
 * AccountSwapViewModelInit.instance as the factory for AccountSwapViewModel.
 */
package app.ui.swap

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

object AccountSwapModule {

    /**
     * Kotlin builds this once, on first access to the object, and the definition runs at that
     * point.
     */
    val accountSwapModule: Module = module(moduleDeclaration = AccountSwapModuleDefinition.instance)

    class AccountSwapModuleDefinition : (Module) -> Unit {

        companion object {
            val instance = AccountSwapModuleDefinition()
        }

        override fun invoke(module: Module) {
            val kscope = AccountSwapViewModelInit.instance
            // Registers the view model factory in the root scope
            module.viewModel(definition = kscope)
        }
    }
}
