/*
 * Exposes a Koin Module for card management, filled by running the nested declaration object;
 * loading this module into Koin is what lets CardViewModel be resolved.
 */
package cardmanagement

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

object CardModule {
    val CardModule: Module = module(moduleDeclaration = CardModuleDefinition)

    object CardModuleDefinition : Function1<Module, Unit> {
        override fun invoke(p1: Module): Unit {
            // Registers CardViewModel, with CardViewModelFactory creating instances.
            p1.viewModel(definition = CardViewModelFactory)
        }
    }
}
