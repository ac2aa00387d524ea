/*
 * Advance payment input: an amount without fee and whether the transfer should be instant.
 */
package fr.telrador.benefits.common.model.telbetra

import fr.telrador.benefits.common.model.telrador.TelradorAmount

data class TelbetraAdvancePaymentData(
    val amountWithoutFee: TelradorAmount,
    val instantTransfert: Boolean
)
