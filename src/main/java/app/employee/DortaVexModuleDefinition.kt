/*
 * Registers the add-card view model as a Koin viewModel built by
 * DortaVexDashboardViewModelFactory.
 */
package app.employee

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

object DortaVexModuleDefinition : (Module) -> Unit {
  override operator fun invoke(module: Module) {
    module.viewModel<DortaVexAddCardViewModel>(definition = DortaVexDashboardViewModelFactory)
  }
}
