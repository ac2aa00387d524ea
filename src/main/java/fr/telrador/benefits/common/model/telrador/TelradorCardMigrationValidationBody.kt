/*
 * Holds a card number and an optional expiration date, which defaults to null.
 */
package fr.telrador.benefits.common.model.telrador

import org.threeten.bp.LocalDate

data class TelradorCardMigrationValidationBody(
    val cardNumber: String,
    val cardDateExpiration: LocalDate? = null
)
