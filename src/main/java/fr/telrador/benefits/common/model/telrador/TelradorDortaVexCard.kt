/*
 * A card with an Int id, a LocalDate expiry, an optional number and a status.
 */
package fr.telrador.benefits.common.model.telrador

import org.threeten.bp.LocalDate

data class TelradorDortaVexCard(
    val id: Int,
    val expirationDate: LocalDate,
    val number: String?,
    val status: TelradorDortaVexCardStatus
)
