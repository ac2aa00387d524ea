package fr.telrador.benefits.common.model.open

import fr.telrador.benefits.common.model.telrador.TelradorCard
import fr.telrador.benefits.common.model.telrador.TelradorEmployee

/**
 * The employee's payment card: the API's card with the employee that holds it (CardMapper).
 */
data class Card(val telradorCard: TelradorCard, val telradorEmployee: TelradorEmployee) {
    val cardNumber: String get() = telradorCard.cardNumber
}
