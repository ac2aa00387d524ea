package fr.telrador.benefits.common.model.telrador

/**
 * Only isMaterializable is nullable; every other field is always present.
 */
data class TelradorCard(
    val status: TelradorCardStatus,
    val cardNumber: String,
    val expirationDate: String,
    val canBeBlocked: Boolean,
    val canBeUnblocked: Boolean,
    val isContactlessEnabled: Boolean,
    val isVirtualCard: Boolean,
    val isMaterializable: Boolean?
)
