/*
 * Keeps the loaded wallets in two lists, active and inactive, and publishes one of them through a
 * single-fire event together with the total and voucher updates. loadCards fetches from the
 * repository; WalletLoadCallback clears and refills both lists, then calls sortWallets and then
 * publishWallets, so the lists are complete and ordered before anything is posted. performToggle
 * updates one voucher and posts it back unchanged to voucherLiveData if the update fails. The
 * WalletAction values tag each request given to ListViewModel.
 */
package app.cado.wallet

import androidx.lifecycle.MutableLiveData
import app.benefits.CadoWalletRepository
import app.livedata.SingleLiveEvent
import app.ui.base.ListViewModel
import fr.telrador.benefits.common.model.cado.CadoCardWallet
import fr.telrador.benefits.common.model.cado.CadoVoucherWallet
import fr.telrador.benefits.common.model.cado.CadoWallet
import io.reactivex.Scheduler as n_2

class WalletListViewModel(
    private val cadoRepository: CadoWalletRepository,
    mainScheduler: n_2,
) : ListViewModel<WalletListViewModel.WalletAction>(mainScheduler) {

    var activeWallets = ArrayList<CadoWallet>()
    var inactiveWallets = ArrayList<CadoWallet>()

    private val walletsLiveData = SingleLiveEvent<List<CadoWallet>>()
    val wallets: SingleLiveEvent<List<CadoWallet>> = walletsLiveData

    val totalLiveData = MutableLiveData<Float>()
    val total: MutableLiveData<Float> = totalLiveData

    val voucherLiveData = SingleLiveEvent<CadoVoucherWallet>()
    val voucher: SingleLiveEvent<CadoVoucherWallet> = voucherLiveData

    val resultEvent = SingleLiveEvent<Unit>()
    val resultEvents: SingleLiveEvent<Unit> = resultEvent

    /**
     * Posts a new ArrayList copy of the chosen list, so a later clear or refill of activeWallets
     * or inactiveWallets does not change what observers already received.
     */
    fun publishWallets(activeOnly: Boolean) {
        walletsLiveData.postValue(
            (if (activeOnly) {
                activeWallets
            } else {
                inactiveWallets
            }).let { ArrayList(it) }
        )
    }

    /**
     * Active wallets are sorted twice: first by expiration, then by status. sortWith is stable, so
     * the second pass puts active-looking wallets first and keeps expiration order inside each
     * group. Inactive wallets are ordered latest expiration first, and lists of size 0 or 1 are
     * not sorted.
     */
    fun sortWallets() {
        activeWallets.apply {
            if (size > 1) {
                sortWith(ExpirationAscComparator())
            }
            if (size > 1) {
                sortWith(ActiveFirstComparator())
            }
        }
        inactiveWallets.apply {
            if (size > 1) {
                sortWith(ExpirationDescComparator())
            }
        }
    }

    /** Loads the wallets, and shows the active ones or the others. */
    fun loadCards(activeOnly: Boolean) {
        subscribeItem(cadoRepository.getCadoWallets().doOnSuccess(WalletLoadCallback(this, activeOnly)::invoke), WalletAction.CARDS_LOAD)
    }

    /** Marks a voucher used or not; on failure, the voucher is shown again as it was. */
    fun performToggle(voucher: CadoVoucherWallet, used: Boolean) {
        // The failure path resends the original voucher object, so the screen shows it as it was
        // before the toggle.
        subscribeCompletable(
            cadoRepository.updatePurchaseVoucher(voucher.id, used)
                .doOnComplete(VoucherToggleTask(voucher, used, this))
                .doOnError(VoucherErrorCallback(this, voucher)::invoke),
            WalletAction.SET_IS_VOUCHER_USED
        )
    }

    enum class WalletAction : ListViewModel.Action {
        CARDS_LOAD,
        SET_IS_VOUCHER_USED,
    }

    private class ActiveFirstComparator : Comparator<CadoWallet> {
        /**
         * o2's flag is compared with o1's, which reverses the order: with o1 activated and o2 a
         * blocked card, false.compareTo(true) gives -1, so o1 comes first.
         */
        override fun compare(o1: CadoWallet, o2: CadoWallet) =
            (o2.isActivated || (o2 is CadoCardWallet && !o2.isBlocked))
                .compareTo(o1.isActivated || (o1 is CadoCardWallet && !o1.isBlocked))
    }

    private class ExpirationAscComparator : Comparator<CadoWallet> {
        override fun compare(o1: CadoWallet, o2: CadoWallet): Int {
            // compareValues orders null before any value, so a wallet with no date comes first
            // here and last in the descending comparator.
            return compareValues(o1.expirationDate, o2.expirationDate)
        }
    }

    private class ExpirationDescComparator : Comparator<CadoWallet> {
        override fun compare(o1: CadoWallet, o2: CadoWallet): Int {
            return compareValues(o2.expirationDate, o1.expirationDate)
        }
    }
}
