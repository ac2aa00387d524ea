/*
 * Registers AssociationsViewModel with Koin; the module's declaration block adds a viewModel
 * definition built by AssociationsViewModelFactory.
 */
package app.ui.listeners2

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

object AssociationModule {
  object AssociationModuleDefinition: (Module) -> Unit {
    override fun invoke(module: Module) {
      with(module) {
        viewModel(definition = AssociationsViewModelFactory)
      }
    }
  }

  val module: Module = org.koin.dsl.module(moduleDeclaration = AssociationModuleDefinition)
}
