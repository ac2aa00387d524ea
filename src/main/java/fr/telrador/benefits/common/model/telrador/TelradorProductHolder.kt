package fr.telrador.benefits.common.model.telrador

/**
 * A holder of a product (a card account), with its dates as the API writes them and its
 * electronic payment events.
 */
data class TelradorProductHolder(
    val id: String,
    val main: Boolean,
    val creationDate: String,
    val firstCardActivationDate: String? = null,
    val eventElectronicPayement: List<TelradorEventElectronicPaymentItem> = emptyList()
)

data class TelradorProductHolderList(val items: List<TelradorProductHolder>)

enum class TelradorProductHolderEventStatus { PENDING, IN_PROGRESS, COMPLETED }
