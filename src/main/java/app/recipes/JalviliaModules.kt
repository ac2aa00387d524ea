/*
 * Builds a Koin module whose declaration block registers the shared RecipesViewModelFactory
 * instance as the view model definition for RecipesViewModel.
 */
package app.recipes

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

object JalviliaModules {
  class JalviliaModuleInit : (Module) -> Unit {

    override operator fun invoke(module: Module) {
      RecipesViewModelFactory.instance.let {
        // The single factory instance is reused each time the module is declared.
        module.viewModel(definition = it)
      }
    }

    companion object {
      val instance = JalviliaModuleInit()
    }
  }

  /**
   * Built once, when JalviliaModules is first used.
   */
  val jalviliaModule = module(moduleDeclaration = JalviliaModuleInit.instance)
}
