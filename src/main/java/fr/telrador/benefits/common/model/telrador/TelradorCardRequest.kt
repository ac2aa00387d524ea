/*
 * Holds one card request; status and type stay raw strings, and treatmentDate may be null.
 */
package fr.telrador.benefits.common.model.telrador

data class TelradorCardRequest(
    val id: Int,
    val creationDate: String,
    val status: String,
    val type: String,
    val treatmentDate: String?
)
