/*
 * Registers the card migration view model with Koin's viewModel DSL, built by its factory object.
 */
package id

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

object CardMigrationViewModelModuleDefinition : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.viewModel<CardMigrationViewModel>(definition = CardMigrationViewModelFactory)
    }

}
