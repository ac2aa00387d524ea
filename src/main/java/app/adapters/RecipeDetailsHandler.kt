/*
 * Keeps fetched recipe details on the view model and returns Unit, so it can serve as an Rx map
 * step.
 */
package app.adapters

import fr.telrador.benefits.common.model.jalvilia.RecipeDetails

class RecipeDetailsHandler(private val viewModel: FavoriteRecipesViewModel) : (RecipeDetails) -> Unit{
    override fun invoke(recipeDetails: RecipeDetails) {
        viewModel.recipeDetails = recipeDetails
    }
}
