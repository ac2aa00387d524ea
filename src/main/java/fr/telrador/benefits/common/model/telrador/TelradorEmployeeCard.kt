/*
 * Holds a card's optional expiration date as text and its required status.
 */
package fr.telrador.benefits.common.model.telrador

data class TelradorEmployeeCard(
    val expirationDate: String?,
    val status: TelradorEmployeeCardStatus
)
