/*
 * Success callback that stores loaded recipe details on the view model, replacing any earlier
 * value.
 */
package app.recipes

import fr.telrador.benefits.common.model.jalvilia.RecipeDetails

class RecipeDetailsHandler(val viewModel: RecipesViewModel) : (RecipeDetails) -> Unit {
    override fun invoke(recipeDetails: RecipeDetails) {
        viewModel.recipeDetails = recipeDetails
    }
}
