/*
 * Holds the favourite-recipes list and one recipe's details. Each is filled by a small handler
 * object that runs when a fetch from the recipe service succeeds. Each load is passed to the
 * inherited subscribeItem with a FavoriteRecipeLoadType, so list and detail loads carry distinct
 * tags.
 */
package app.adapters

import app.benefits.RecipeService
import app.ui.base.ListViewModel
import fr.telrador.benefits.common.model.jalvilia.JalviliaFavoriteRecipesList
import fr.telrador.benefits.common.model.jalvilia.RecipeDetails
import io.reactivex.Scheduler as n_2

class FavoriteRecipesViewModel(
        val jalviliaRepository: RecipeService,
        mainScheduler: n_2
) : ListViewModel<FavoriteRecipesViewModel.FavoriteRecipeLoadType>(mainScheduler) {

    enum class FavoriteRecipeLoadType {
        LOAD_FAVORITE_RECIPE,
        LOAD_FAVORITE_RECIPES_LIST
    }

    /**
     * Stays null until a list load succeeds.
     */
    var favoriteRecipesList: JalviliaFavoriteRecipesList? = null

    var recipeDetails: RecipeDetails? = null

    /** The user's favourite recipes, kept by FavoriteRecipesListHandler. */
    fun loadFavoriteRecipesList() {
        // doOnSuccess runs the handler before the result goes downstream, so favoriteRecipesList
        // is already set when the subscriber sees it.
        subscribeItem(jalviliaRepository.getFavoriteRecipes().doOnSuccess(FavoriteRecipesListHandler(this)),
            FavoriteRecipeLoadType.LOAD_FAVORITE_RECIPES_LIST)
    }
}
