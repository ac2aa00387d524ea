/*
 * Models a thematic whose nullable thematics list holds the same type, so thematics can nest as a
 * tree.
 */
package fr.telrador.benefits.common.model.telrador

data class TelradorFaqThematic(
    val id: Int,
    val title: String,
    val name: String,
    val questions: List<TelradorFaqQuestion>?,
    val thematics: List<TelradorFaqThematic>?,
)
