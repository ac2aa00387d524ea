package app.recipes

import app.converters.Converters
import app.scope.Module
import app.scope.BeanDefinition
import app.scope.Definitions
import app.values.DefaultQualifiers

object JalviliaModules {
  class JalviliaModuleInit : (Module) -> Unit {

    override operator fun invoke(module: Module) {
      RecipesViewModelFactory.instance.let {
        // the last argument is the definition kind
        Definitions.register(BeanDefinition(DefaultQualifiers.rootScopeQualifier, RecipesViewModel::class, null, it, 2), module)
      }
    }

    companion object {
      val instance = JalviliaModuleInit()
    }
  }

  /**
   * Built once, when JalviliaModules is first used.
   */
  val jalviliaModule = Converters.module(JalviliaModuleInit.instance)
}
