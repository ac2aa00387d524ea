package app.ui.cado

import androidx.lifecycle.MutableLiveData
import app.benefits.CadoWalletRepository
import app.livedata.SingleLiveEvent
import app.ui.base.ListViewModel
import fr.telrador.benefits.common.model.cado.CadoVoucherWallet
import fr.telrador.benefits.common.model.cado.CadoWallet
import io.reactivex.Scheduler as MainScheduler

/**
 * Viewmodel for cado wallet view.
 */
class CadoWalletViewModel(
        private val cadoRepository: CadoWalletRepository,
        private val mainScheduler: MainScheduler
) : ListViewModel<CadoWalletViewModel.Action>(mainScheduler) {
    /**
     * Enum of possibles actions.
     */
    enum class Action {
        LOAD_WALLETS,
        SET_IS_VOUCHER_USED,
    }

    private val walletsLiveData = MutableLiveData<List<CadoWallet>>()
    val wallets: MutableLiveData<List<CadoWallet>> = walletsLiveData

    @JvmField val voucherUsedEvent = SingleLiveEvent<CadoVoucherWallet>()
    val voucherUsed: SingleLiveEvent<CadoVoucherWallet> = voucherUsedEvent

    val voucherUsedTrigger = SingleLiveEvent<CadoVoucherWallet>()
    /**
     * Same object as voucherUsedTrigger, which VoucherUsedErrorHandler sets when an error occurs.
     */
    val voucherUsedResult: SingleLiveEvent<CadoVoucherWallet> = voucherUsedTrigger

    /**
     * Marks a voucher of the history used or not, the other way round: done, it leaves the
     * history (voucherUsed); failed, its row shows it again as it was (voucherUsedResult).
     */
    fun updateVoucherStatus(wallet: CadoVoucherWallet) {
        subscribeCompletable(
            cadoRepository.updatePurchaseVoucher(wallet.id, !wallet.isUsed)
                .observeOn(mainScheduler)
                .doOnComplete { wallet.isUsed = !wallet.isUsed; voucherUsedEvent.value = wallet }
                .doOnError(VoucherUsedErrorHandler(this, wallet)),
            Action.SET_IS_VOUCHER_USED
        )
    }

    /**
     * Load wallets from the repository and post the organized list to observers.
     */
    fun loadWallets() {
        // The subscription is tracked under LOAD_WALLETS by the base ListViewModel.
        cadoRepository.getCadoWallets().map { walletList ->
            // Keeps only the expired, empty or already used wallets
            val filteredWallets = walletList.list
                    .filter {
                        // Any one condition is enough; only voucher wallets can count as used.
                        it.isExpired
                                || it.isEmpty()
                                || (it is CadoVoucherWallet && it.isUsed)
                    }
            // Posted, as the map runs on the IO thread; the list is sorted latest expiration first.
            walletsLiveData.postValue(filteredWallets.sortedWith(ExpirationDateComparator()))
        }.subscribeItem(Action.LOAD_WALLETS)
    }

}
