/*
 * Advance payment outcome: an amount without fee, with an extra fee that defaults to null when
 * none is given.
 */
package fr.telrador.benefits.common.model.telbetra

import fr.telrador.benefits.common.model.telrador.TelradorAmount

data class TelbetraAdvancePaymentResult(
    val amountWithoutFee: TelradorAmount,
    val extratFee: TelradorAmount? = null
)
