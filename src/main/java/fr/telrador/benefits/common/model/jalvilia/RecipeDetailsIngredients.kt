package fr.telrador.benefits.common.model.jalvilia

import java.io.Serializable

/**
 * An ingredient of a recipe, with its quantity for one unit.
 */
data class RecipeDetailsIngredients(
    val ingredient: JalviliaIngredientDetails,
    val quantityForOneUnit: Int?
) : Serializable
