package fr.telrador.benefits.common.model.telrador

/**
 * This id is a String, whereas TelradorCardRequest uses an Int id.
 */
data class TelradorCustomer(
    val id: String,
    val companyName: String
)
