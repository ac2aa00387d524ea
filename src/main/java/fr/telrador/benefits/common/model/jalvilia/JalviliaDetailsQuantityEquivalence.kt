package fr.telrador.benefits.common.model.jalvilia

import java.io.Serializable

/**
 * Serializable because JalviliaIngredientDetails, itself Serializable, holds a list of these.
 */
data class JalviliaDetailsQuantityEquivalence(
        val minimum: Int,
        val maximum: Int,
        val label: JalviliaRecipeNameDescription
) : Serializable
