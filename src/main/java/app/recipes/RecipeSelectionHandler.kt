/*
 * When a recipe is picked in the recipes fragment, this starts loading its details through the
 * fragment's view model and stores them there via RecipeDetailsHandler.
 */
package app.recipes

import fr.telrador.benefits.common.model.jalvilia.Recipe
import fr.telrador.benefits.ui.jalvilia.recipeslist.JalviliaRecipesFragment

class RecipeSelectionHandler(val fragment: JalviliaRecipesFragment) : (Recipe) -> Unit {
  override fun invoke(recipe: Recipe) {
      val viewModel = fragment.viewModel
      val id = recipe.id
      // Unlike the view model's own requests, no observeOn is applied before the handler runs.
      viewModel.subscribeItem(
          viewModel.jalviliaRepository.getRecipeDetails(id).doOnSuccess(RecipeDetailsHandler(viewModel)),
          RecipesViewModel.Request.LOAD_RECIPE_DETAILS
      )
  }
}
