/*
 * Wallet state holding an optional balance and an optional error label, both null by default.
 */
package fr.telrador.benefits.common.model.telbetra

data class TelbetraWallet(
    val balance: Float? = null,
    val error: TelbetraErrorLabel? = null
)
