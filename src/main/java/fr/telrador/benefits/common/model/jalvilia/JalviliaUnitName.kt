/*
 * Serializable pair of non-null singular and plural strings.
 */
package fr.telrador.benefits.common.model.jalvilia

import java.io.Serializable

data class JalviliaUnitName(
    val singular: String,
    val plural: String
) : Serializable
