package fr.telrador.benefits.common.model.telrador

/**
 * Telrador API faq list response.
 */
data class TelradorFaqResponseList(
    val items: List<TelradorFaqResponse> = emptyList(),
)
