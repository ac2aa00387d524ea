package fr.telrador.benefits.common.model.telrador

/**
 * structureId is nullable; TelradorEmployee selects the first entry whose type is "CARD".
 */
data class TelradorDeliveryMode(
    val type: String,
    val destination: String,
    val structureId: Int?
)
