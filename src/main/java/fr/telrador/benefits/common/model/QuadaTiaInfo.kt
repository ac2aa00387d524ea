/*
 * Groups a card number string with its CVV in one value.
 */
package fr.telrador.benefits.common.model

data class QuadaTiaInfo(
    val cardNumbers: String,
    val cvv: String
)
