/*
 * Keeps only those cado card wallets from a wallet result that are non-empty and either blocked or
 * activated. Entries of other types are dropped.
 */
package app.listeners2

import fr.telrador.benefits.common.model.cado.CadoCardWallet
import fr.telrador.benefits.common.model.cado.CadoWalletResult

val CardWalletFilter: (CadoWalletResult<*>) -> List<CadoCardWallet> = { result ->
    result.list.filterIsInstance<CadoCardWallet>()
        .filter { wallet -> !wallet.isEmpty() && (wallet.isBlocked || wallet.isActivated) }
}
