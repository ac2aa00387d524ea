/*
 * Electronic payment event item; id, status and type are required, and the other fields default to
 * null.
 */
package fr.telrador.benefits.common.model.telrador

data class TelradorEventElectronicPaymentItem(
    val id: String,
    val status: TelradorProductHolderEventStatus,
    val type: String,
    val sourceHolderId: String? = null,
    val creationDate: String? = null,
    val processingDate: String? = null
)
