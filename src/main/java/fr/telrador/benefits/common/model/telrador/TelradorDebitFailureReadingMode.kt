/*
 * Enumerates the three card reading modes a debit failure can carry.
 */
package fr.telrador.benefits.common.model.telrador

enum class TelradorDebitFailureReadingMode {
    CONTACT,
    CONTACTLESS,
    MOBILE_PAYMENT
}
