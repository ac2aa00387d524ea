package app.employee

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

object DortaVexStatusModuleDefinition : (Module) -> Unit {
  override operator fun invoke(module: Module) {
    // Uses DortaVexStatusViewModelFactory, which needs only the repository and the main
    // scheduler.
    module.viewModel<DortaVexStatusViewModel>(definition = DortaVexStatusViewModelFactory)
  }
}
