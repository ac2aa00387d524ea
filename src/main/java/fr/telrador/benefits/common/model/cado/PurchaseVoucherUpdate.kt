/*
 * Carries a single flag, isUsed, recording whether a purchase voucher has been used.
 */
package fr.telrador.benefits.common.model.cado

data class PurchaseVoucherUpdate (
    val isUsed: Boolean
)
