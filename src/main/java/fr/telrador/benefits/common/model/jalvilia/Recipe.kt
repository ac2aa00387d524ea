package fr.telrador.benefits.common.model.jalvilia

import java.io.Serializable

/**
 * A recipe of the recipe list.
 */
data class Recipe(
    val id: Int,
    val name: String,
    val description: String,
    val images: List<RecipeImage>
) : Serializable
