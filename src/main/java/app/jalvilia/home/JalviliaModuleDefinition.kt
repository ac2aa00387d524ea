/*
 * Registers JalviliaHomeViewModel in the given Koin module, built by JalviliaHomeViewModelFactory;
 * jalviliaModule applies it.
 */
package app.jalvilia.home

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

object JalviliaModuleDefinition : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.viewModel<JalviliaHomeViewModel>(definition = JalviliaHomeViewModelFactory)
    }
}
