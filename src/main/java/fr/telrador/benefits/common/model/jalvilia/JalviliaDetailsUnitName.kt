package fr.telrador.benefits.common.model.jalvilia

import java.io.Serializable

/**
 * Serializable because JalviliaIngredientDetails holds one as its name and is serialized whole.
 */
data class JalviliaDetailsUnitName(
        val singular: JalviliaRecipeNameDescription,
        val plural: JalviliaRecipeNameDescription
) : Serializable
