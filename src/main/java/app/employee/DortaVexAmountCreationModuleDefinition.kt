package app.employee

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

object DortaVexAmountCreationModuleDefinition : (Module) -> Unit {
  override operator fun invoke(module: Module) {
    // Uses DortaVexAmountCreationViewModelFactory, which resolves the repository, validator and
    // main scheduler.
    module.viewModel<DortaVexAmountCreationViewModel>(definition = DortaVexAmountCreationViewModelFactory)
  }
}
