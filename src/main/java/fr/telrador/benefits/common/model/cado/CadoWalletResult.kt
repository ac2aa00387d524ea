/*
 * Pairs a list of wallets of one subtype with a total supplied by the caller.
 */
package fr.telrador.benefits.common.model.cado

data class CadoWalletResult<T : CadoWallet>(
    val list: List<T>,
    val total: Float
)
