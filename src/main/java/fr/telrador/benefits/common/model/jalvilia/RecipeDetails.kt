package fr.telrador.benefits.common.model.jalvilia

import java.io.Serializable

/**
 * A recipe with whether it is among the user's favourites, as RecipeService fills it in two steps.
 */
class RecipeDetails(
    var recipe: JalviliaRecipeDetailsResponse? = null,
    var isFavorite: Boolean = false
) : Serializable
