package app.adapters

import fr.telrador.benefits.common.model.jalvilia.JalviliaFavoriteRecipe
import fr.telrador.benefits.ui.jalvilia.favoriterecipes.JalviliaFavoriteRecipesListFragment

class FavoriteRecipeLoader(private val fragment: JalviliaFavoriteRecipesListFragment) : (JalviliaFavoriteRecipe) -> Unit {
    // Fetches the details of the given favorite recipe and keeps them in the view model.
    override fun invoke(recipe: JalviliaFavoriteRecipe) {
        val viewModel = fragment.viewModel
        with(viewModel) {
            // Each response is mapped into the view model's recipeDetails, so a later load
            // replaces the earlier details.
            jalviliaRepository.getRecipeDetails(recipe.id)
                .map(RecipeDetailsHandler(viewModel))
                .subscribeItem(FavoriteRecipesViewModel.FavoriteRecipeLoadType.LOAD_FAVORITE_RECIPE)
        }
    }
}
