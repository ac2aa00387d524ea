/*
 * Records one failed debit: nullable message, reading mode, failure reason, ThreeTen local
 * date-time and merchant.
 */
package fr.telrador.benefits.common.model.telrador

import org.threeten.bp.LocalDateTime as ClientLocale

data class TelradorDebitFailure(
    val message: String?,
    val readingMode: TelradorDebitFailureReadingMode,
    val reason: TelradorDebitFailureReason,
    val dateTime: ClientLocale,
    val merchant: TelradorDebitFailureMerchant
)
