/*
 * Registers TelbetraViewModel with Koin's viewModel DSL, built by TelbetraViewModelDefinition.
 */
package app.telbetra

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

object TelbetraModuleDefinition : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.viewModel<TelbetraViewModel>(definition = TelbetraViewModelDefinition)
    }
}
