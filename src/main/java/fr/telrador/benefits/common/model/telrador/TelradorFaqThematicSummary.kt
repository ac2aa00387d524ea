/*
 * Pairs a numeric id with a name for a thematic.
 */
package fr.telrador.benefits.common.model.telrador

data class TelradorFaqThematicSummary(
    val id: Int,
    val name: String,
)
