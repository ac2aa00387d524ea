/*
 * Stores a fetched favourite-recipes list on the view model, so a successful load leaves the
 * latest response there.
 */
package app.adapters

import fr.telrador.benefits.common.model.jalvilia.JalviliaFavoriteRecipesList

class FavoriteRecipesListHandler(val viewModel: FavoriteRecipesViewModel) : (JalviliaFavoriteRecipesList) -> Unit{
    override fun invoke(response: JalviliaFavoriteRecipesList) {
        viewModel.favoriteRecipesList = response
    }
}
