package fr.telrador.benefits.common.model.telrador

/**
 * Telrador API faq/thematics list response.
 */
data class TelradorFaqThematicList(
        val items: List<TelradorFaqThematic> = emptyList(),
)
