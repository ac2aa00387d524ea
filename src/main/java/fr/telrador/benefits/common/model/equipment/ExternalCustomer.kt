package fr.telrador.benefits.common.model.equipment

/**
 * Holds an external customer's id and refresh date
 */
data class ExternalCustomer(
    val id: String?,
    val refreshDate: String?
)
