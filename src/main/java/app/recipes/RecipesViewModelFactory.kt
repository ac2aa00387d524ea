/*
 * Koin definition that builds a RecipesViewModel from the scope's RecipeService and from the
 * scheduler registered under the qualifier MAIN_Scheduler.
 */
package app.recipes

import org.koin.core.scope.Scope
import org.koin.core.qualifier.StringQualifier as StringValue
import org.koin.core.parameter.ParametersHolder
import app.benefits.RecipeService
import io.reactivex.Scheduler as MainScheduler

class RecipesViewModelFactory : (Scope, ParametersHolder) -> RecipesViewModel {

  override fun invoke(scope: Scope, parameters: ParametersHolder): RecipesViewModel {
    val repo = scope.get<RecipeService>()
    // The qualifier must match the name the scheduler is declared with, or Koin cannot resolve it.
    val scheduler = scope.get<MainScheduler>(StringValue("MAIN_Scheduler"))
    return RecipesViewModel(repo, scheduler)
  }

  companion object {
    /**
     * One stateless instance is shared by every module declaration.
     */
    val instance = RecipesViewModelFactory()
  }
}
