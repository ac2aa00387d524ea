package fr.telrador.benefits.common.model.telrador

import fr.telrador.benefits.common.model.open.TransactionStatus
import org.threeten.bp.LocalDateTime

/**
 * Represents a transaction on an account.
 */
data class TelradorTransaction
(

    val merchant: TelradorMerchant?,

    /**
     * The transaction label.
     */
    val label: String?,

    /**
     * The date/time of the transaction.
     */
    val dateTime: LocalDateTime,

    /**
     * The amount.
     * Use the field "creditDebitIndicator" to determine if it is a debit or a credit.
     */
    val amount: Float,

    /**
     * The supplementary amount
     */
    val supplementaryAmount: Float?,

    /**
     * Credit/debit indicator
     *
     * 'C' means CREDIT
     */
    private val creditDebitIndicator: Char,

    /**
     * A status for the transaction.
     */
    val status: TransactionStatus

) {
    /** True if the transaction is a credit. */
    val isCredit: Boolean
        get() = (creditDebitIndicator == 'C' )
}
