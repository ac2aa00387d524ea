/*
 * Enumerates the three reasons a debit failure record can hold.
 */
package fr.telrador.benefits.common.model.telrador

enum class TelradorDebitFailureReason {
    PAYMENT_REFUSED,
    SILENT_CARD,
    OTHER
}
