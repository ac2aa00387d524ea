/*
 * Holds a payment card's settings and limits for a DortaVex supplementary account as plain fields
 * instead of Telrador wrapper types. The secondary constructor unwraps an optional
 * TelradorDortaVexCard and three TelradorAmount values into Float fields. It also derives the card
 * type from the first digit of the card number. isNotFullyConfigured then reads those fields to
 * flag an ACTIVE account whose stored card is missing, invalid or in progress, or is valid with a
 * zero transaction limit.
 */
package fr.telrador.benefits.common.model.open

import fr.telrador.benefits.common.model.telrador.TelradorAmount
import fr.telrador.benefits.common.model.telrador.TelradorDortaVexCard
import fr.telrador.benefits.common.model.telrador.TelradorDortaVexCardStatus
import fr.telrador.benefits.common.model.telrador.TelradorDortaVexStatus

import org.threeten.bp.LocalDate

/**
 * Represents a card configured for a DortaVex supplementary account.
 */
data class DortaVexCard(
    val supplementaryPaymentId: String?,
    val number: String?,
    val expirationDate: LocalDate?,
    val transactionPaymentLimit: Float,
    val monthlyPaymentLimit: Float,
    val currentMonthAvailableBalance: Float,
    val dortaVexStatus: TelradorDortaVexStatus,
    val dortaVexCardType: DortaVexCardType,
    val dortaVexCardStatus: TelradorDortaVexCardStatus?,
    val accountDeletionEligible: Boolean = true
) {
    /**
     * When card is null, number, expirationDate and dortaVexCardStatus all become null and the
     * card type becomes OTHER.
     */
    constructor(
        supplementaryPaymentId: String?,
        card: TelradorDortaVexCard?,
        telradorDortaVexTransactionPaymentLimit: TelradorAmount,
        telradorDortaVexMonthlyPaymentLimit: TelradorAmount,
        telradorCurrentMonthAvailableBalance: TelradorAmount,
        telradorDortaVexStatus: TelradorDortaVexStatus,
        accountDeletionEligible: Boolean = true
    ) : this(
        supplementaryPaymentId,
        card?.number,
        card?.expirationDate,
        telradorDortaVexTransactionPaymentLimit.amount,
        telradorDortaVexMonthlyPaymentLimit.amount,
        telradorCurrentMonthAvailableBalance.amount,
        telradorDortaVexStatus,
        getCardType(card?.number),
        card?.status,
        accountDeletionEligible
    )

    /**
     * Returns false whenever the status is not ACTIVE. For example, ACTIVE with a VALID card and
     * transactionPaymentLimit 0F returns true.
     */
    fun isNotFullyConfigured() = dortaVexStatus == TelradorDortaVexStatus.ACTIVE && (
        // Stored card not found
        number == null ||
            // Stored card is invalid || in progress
            dortaVexCardStatus == TelradorDortaVexCardStatus.INVALID || dortaVexCardStatus == TelradorDortaVexCardStatus.IN_PROGRESS ||
            // Stored card is valid but no transactionPaymentLimit is set
            (dortaVexCardStatus == TelradorDortaVexCardStatus.VALID && transactionPaymentLimit == 0F)
        )

    enum class DortaVexCardType {
        VISA, MASTERCARD, OTHER
    }

    private companion object {
        /**
         * Only the first character is checked, so "4111…" gives VISA and "5500…" gives MASTERCARD.
         * A null number or any other leading character gives OTHER.
         */
        private fun getCardType(cardNumber: String?) = when (cardNumber?.first()) {
            '4' -> DortaVexCardType.VISA
            '5' -> DortaVexCardType.MASTERCARD
            else -> DortaVexCardType.OTHER
        }
    }
}
