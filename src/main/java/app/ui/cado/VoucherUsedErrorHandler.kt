package app.ui.cado

import fr.telrador.benefits.common.model.cado.CadoVoucherWallet

/**
 * Handles errors when setting the voucher as used.
 */
class VoucherUsedErrorHandler(
    private val viewModel: CadoWalletViewModel,
    private val wallet: CadoVoucherWallet
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // Any error, whatever its type, republishes the wallet through voucherUsedTrigger.
        viewModel.voucherUsedTrigger.value = wallet
    }
}
