/*
 * Holds a required card number and an optional expiration date kept as a string.
 */
package fr.telrador.benefits.common.model.equipment

data class CardNIT(
    val expirationDate: String?,
    val number: String
)
