/*
 * Registers ScheduledViewModel with Koin; the declaration block adds a viewModel definition built
 * by ScheduledViewModelFactory.
 */
package app.ui.listeners2

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

object DonationModule {
  object DonationModuleDefinition: (Module) -> Unit {
    override fun invoke(module: Module) {
      with(module) {
        viewModel(definition = ScheduledViewModelFactory)
      }
    }
  }

  val module: Module = org.koin.dsl.module(moduleDeclaration = DonationModuleDefinition)
}
