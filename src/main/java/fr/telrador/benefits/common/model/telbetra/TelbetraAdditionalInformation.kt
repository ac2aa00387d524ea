/*
 * Optional error detail made of a type and a message, either of which may be null.
 */
package fr.telrador.benefits.common.model.telbetra

data class TelbetraAdditionalInformation(
    val type: String?,
    val message: String?
)
