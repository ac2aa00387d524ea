package fr.telrador.benefits.common.model.telrador

/**
 * Telrador api card summary data.
 */
data class TelradorHolder(
    val id: String?,
    val productId: String,
    val multiProductsCardId: String?,
)
