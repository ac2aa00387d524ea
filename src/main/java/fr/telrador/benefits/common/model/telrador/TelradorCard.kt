package fr.telrador.benefits.common.model.telrador

/**
 * isMaterializable and the two shares are nullable; every other field is always present.
 */
data class TelradorCard(
    val status: TelradorCardStatus,
    val cardNumber: String,
    val expirationDate: String,
    val canBeBlocked: Boolean,
    val canBeUnblocked: Boolean,
    val isContactlessEnabled: Boolean,
    val isVirtualCard: Boolean,
    val isMaterializable: Boolean?,
    val companyShare: Float? = null,
    val employeeShare: Float? = null
)
