package fr.telrador.benefits.common.model.telrador

/**
 * Uses the same id type as PatchEmployeeContact, and value may be null.
 */
data class PatchUserContact(
    val id: TelradorEmployeeContactId,
    val value: String?
)
