/*
 * Builds the Koin module that registers the alerts view model, handing its construction to
 * AlertsViewModelDefinition so the module itself only wires the declaration.
 */
package alerts

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * AlertsFragment injection module.
 */
internal object AlertsModules {

    val alertsModule = module(moduleDeclaration = AlertsModuleDefinition)

    private object AlertsModuleDefinition : (Module) -> Unit {

        override fun invoke(module: Module) {
            with(module) {
                viewModel(definition = AlertsViewModelDefinition)
            }
        }

    }

}
