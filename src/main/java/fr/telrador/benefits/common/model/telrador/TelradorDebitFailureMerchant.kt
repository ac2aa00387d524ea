/*
 * Pairs a merchant name with its address for a debit failure.
 */
package fr.telrador.benefits.common.model.telrador

import fr.telrador.benefits.common.model.open.Address

data class TelradorDebitFailureMerchant(
    val address: Address,
    val name: String
)
