/*
 * Wraps an amount as a TelbetraWallet with no error label, the success counterpart of
 * TelbetraErrorMapper.
 */
package app.benefits

import fr.telrador.benefits.common.model.telrador.TelradorAmount
import fr.telrador.benefits.common.model.telbetra.TelbetraWallet

object WalletMapper : (TelradorAmount) -> TelbetraWallet {

	override fun invoke(p1: TelradorAmount): TelbetraWallet = TelbetraWallet(p1.amount, null)
}
