package fr.telrador.benefits.common.model.jalvilia

import java.io.Serializable

/**
 * An image of a recipe, by its path.
 */
data class RecipeImage(val path: String) : Serializable
