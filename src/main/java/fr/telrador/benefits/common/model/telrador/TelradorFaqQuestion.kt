/*
 * FAQ question whose two flags and thematics list may each be null.
 */
package fr.telrador.benefits.common.model.telrador

data class TelradorFaqQuestion(
    val id: String,
    val title: String,
    val frequent: Boolean?,
    val promoted: Boolean?,
    val thematics: List<TelradorFaqThematicSummary>?
)
