package app.cado.wallet

import fr.telrador.benefits.common.model.cado.CadoVoucherWallet

/**
 * Callback invoked on error; publishes the given voucher again.
 * @property viewModel [WalletListViewModel] - WalletListViewModel instance
 * @property voucher [CadoVoucherWallet] - CadoVoucherWallet instance
 */
class VoucherErrorCallback(
    private val viewModel: WalletListViewModel,
    private val voucher: CadoVoucherWallet,
) : (Any?) -> Unit {

    /**
     * The error value is ignored; observers receive the unchanged voucher again.
     */
    override fun invoke(throwable: Any?) {
        viewModel.voucherLiveData.postValue(voucher)
    }

}
