/*
 * Pairs a contact kind from TelradorEmployeeContactId with its raw string value.
 */
package fr.telrador.benefits.common.model.telrador

data class TelradorEmployeeContact(
    val id: TelradorEmployeeContactId,
    val value: String
)
