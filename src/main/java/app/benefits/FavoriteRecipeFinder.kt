/*
 * Tells whether a favorites list holds an item whose id equals recipeId; an empty list gives
 * false.
 */
package app.benefits

import fr.telrador.benefits.common.model.jalvilia.JalviliaFavoriteRecipesList

class FavoriteRecipeFinder(val recipeId: Int): (JalviliaFavoriteRecipesList) -> Boolean {

    override fun invoke(list: JalviliaFavoriteRecipesList): Boolean =
        list.items.find { it.id == recipeId } != null
}
