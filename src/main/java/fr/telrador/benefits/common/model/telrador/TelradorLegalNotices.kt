package fr.telrador.benefits.common.model.telrador

/**
 * Telrador API legal notices data.
 */
data class TelradorLegalNotices(
        val content: String,
)
