/*
 * Serializable wrapper holding one nullable string field.
 */
package fr.telrador.benefits.common.model.jalvilia

import java.io.Serializable

data class JalviliaRecipeNameDescription(
    val fr: String?
) : Serializable
