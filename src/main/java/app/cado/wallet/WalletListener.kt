/*
 * Callbacks that wallet rows raise for card taps, card blocking, voucher download, the used toggle
 * and opening a voucher's gcu.
 */
package app.cado.wallet

import fr.telrador.benefits.common.model.cado.CadoCardWallet
import fr.telrador.benefits.common.model.cado.CadoVoucherWallet

interface WalletListener {

  fun onCardClick(card: CadoCardWallet)

  fun onVoucherDownload(voucher: CadoVoucherWallet)

  fun onVoucherUsedChange(voucher: CadoVoucherWallet, used: Boolean)

  fun onGcuOpen(qrCode: String)

  fun onCardBlock(card: CadoCardWallet)
}
