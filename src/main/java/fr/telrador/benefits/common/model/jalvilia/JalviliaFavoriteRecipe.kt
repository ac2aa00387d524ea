package fr.telrador.benefits.common.model.jalvilia

import java.io.Serializable

/**
 * Serializable so JalviliaFavoriteRecipesList can write its whole list as one value.
 */
data class JalviliaFavoriteRecipe(
        val id: Int,
        val name: String,
        val description: String,
        val imagePath: String?
) : Serializable
