/*
 * One error entry; its code, message, attribute and extra information may each be null.
 */
package fr.telrador.benefits.common.model.telbetra

data class TelbetraError(
    val code: String?,
    val message: String?,
    val attribute: String?,
    val additionalInformation: TelbetraAdditionalInformation?
)
