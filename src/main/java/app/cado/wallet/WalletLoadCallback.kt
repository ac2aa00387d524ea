package app.cado.wallet

import fr.telrador.benefits.common.model.cado.CadoVoucherWallet
import fr.telrador.benefits.common.model.cado.CadoWalletResult

/**
 * Callback invoked when a [CadoWalletResult] was successfully fetched.
 * @property viewModel [WalletListViewModel] - WalletListViewModel instance
 * @property activeOnly Boolean - true to publish the active wallets, false for the non active wallets
 */
class WalletLoadCallback(
    private val viewModel: WalletListViewModel,
    private val activeOnly: Boolean,
) : (Any?) -> Unit {

    /**
     * The cast throws if the result is null or not a CadoWalletResult.
     */
    override fun invoke(walletResult: Any?) {
        val result = walletResult as CadoWalletResult<*>
        // Both lists are cleared so a reload replaces the previous wallets instead of appending.
        viewModel.activeWallets.clear()
        viewModel.inactiveWallets.clear()
        result.list.forEach { wallet ->
            if (
                wallet.isExpired ||
                wallet.isEmpty() ||
                (wallet is CadoVoucherWallet && wallet.isUsed)
            ) {
                viewModel.inactiveWallets.add(wallet)
            } else {
                viewModel.activeWallets.add(wallet)
            }
        }
        // Sorted before publishing, so the published copy is already ordered.
        viewModel.sortWallets()
        viewModel.publishWallets(activeOnly)
        viewModel.totalLiveData.postValue(result.total)
    }

}
