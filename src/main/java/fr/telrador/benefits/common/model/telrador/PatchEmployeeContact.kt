/*
 * Pairs a contact id with its new value, which may be null.
 */
package fr.telrador.benefits.common.model.telrador

data class PatchEmployeeContact(
    val id: TelradorEmployeeContactId,
    val value: String?
)
