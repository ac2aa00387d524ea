package fr.telrador.benefits.common.model.jalvilia

import java.io.Serializable

/**
 * One step of a recipe: its title and its text.
 */
data class RecipeDetailsStep(
    val name: JalviliaRecipeNameDescription,
    val text: JalviliaRecipeNameDescription
) : Serializable
