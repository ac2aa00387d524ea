/*
 * Builds the spend screen's list from two sources: the APZ account and the CADO card wallets. The
 * APZ entry comes from fetchAccount, turned into LiveData in init, while the CADO entry is
 * computed in refresh and posted to spendLiveData. multiLiveData merges the two, dropping nulls,
 * so it holds zero, one or two entries, with APZ first. refresh starts the user, APZ and CADO
 * loads.
 */
package app.spend

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.benefits.AccountRepository
import app.benefits.CadoWalletRepository
import app.benefits.UserRepository
import app.ui.base.ListViewModel
import com.google.common.base.Optional
import fr.telrador.benefits.common.model.cado.CadoCardWallet
import fr.telrador.benefits.common.model.telrador.ProductId
import fr.telrador.benefits.common.model.open.Account
import io.reactivex.Scheduler as n_2

class SpendViewModel(private val userRepository: UserRepository,
                     private val accountRepository: AccountRepository,
                     private val cadoRepository: CadoWalletRepository,
                     private val mainScheduler: n_2)
    : ListViewModel<SpendViewModel.SpendAction>(mainScheduler) {

    /**
     * Holds null when fetchAccount yields no account.
     */
    private val apzAccountLiveData: LiveData<SpendService?>
    private val spendLiveData = MutableLiveData<SpendService?>()
    val multiLiveData = MediatorLiveData<List<SpendService>>()

    init {

        // Apz account data
        val apzLoaderSource = accountRepository
                .fetchAccount(ProductId.APZ)
                .map {
                    // Wrap the account in an optional
                    Optional.fromNullable(it)
                }
                .map {
                    // Map and fill spend service with account
                    if (it.isPresent) it.get().let { account ->
                        SpendService(SPEND_APZ, (account as Account).totalSpendingAvailableVintage
                                ?: 0f, account.expirationDate, isEnabled = true)
                    } else null
                }
        apzAccountLiveData = toLiveData(apzLoaderSource, null, SpendAction.LOAD_APZ_ACCOUNT)

        // Set Multi Live data sources

        multiLiveData.addSource(apzAccountLiveData) {
            // Whichever source changes last rebuilds the whole list from the latest value of the
            // other; for example, an APZ entry with a null CADO entry gives a one-element list.
            multiLiveData.value = listOfNotNull(it, spendLiveData.value)
        }
        multiLiveData.addSource(spendLiveData) {
            multiLiveData.value = listOfNotNull(apzAccountLiveData.value, it)
        }
    }

    fun refresh() {
        // Fetch User and APZ if needed
        // ----------------------------
        // The requests below are started on the main thread, where their tasks are tracked.
        val userSource = userRepository.getCachedAuthenticatedUser()
                .observeOn(mainScheduler)
                .map { user ->
                    if (user.hasApzSynchronized)
                        // Users without hasApzSynchronized skip the APZ refresh.
                        subscribeCompletable(accountRepository.refreshAccount(ProductId.APZ), SpendAction.LOAD_APZ_ACCOUNT)

                    // Fetch CADO cards
                    // ----------------
                    val cadoWalletSource = cadoRepository
                            .getCadoWallets()
                            .map {
                                // Usable cards first, if none get the unusable ones
                                val (usableCards, unusableCards) = it.list
                                        .filterIsInstance<CadoCardWallet>()
                                        .partition { card -> card.isUsable() }
                                // Any usable card drops the unusable ones; for example, [usable
                                // 10, unusable 5] keeps only the first, while [unusable 5] keeps
                                // that card.
                                if (usableCards.isEmpty()) unusableCards else usableCards
                            }
                            .doOnSuccess {
                                spendLiveData.postValue(if (!it.isNullOrEmpty()) {
                                    // Only usable cards are summed, so a list made only of
                                    // unusable cards totals 0; for example, usable 10 and 15 give
                                    // 25.
                                    val amount = it.fold(0f) { acc: Float, card: CadoCardWallet ->
                                        if (card.isUsable()) acc + card.amount else acc
                                    }
                                    // The row is enabled only if some card is usable and the total
                                    // is above zero, so usable cards holding 0 give a disabled
                                    // row.
                                    SpendService(SPEND_CADO, amount, null,
                                            it.any { card -> card.isUsable() } && amount > 0f)
                                } else null)
                            }
                            .doOnError {
                                // On failure the CADO entry is cleared, so the list does not keep
                                // an old amount.
                                spendLiveData.postValue(null)
                            }
                    // This runs inside the user mapping, so CADO cards are requested only after
                    // the cached user arrives.
                    subscribeItem(cadoWalletSource, SpendAction.LOAD_CADO_CARDS)
                }

        subscribeItem(userSource, SpendAction.REFRESH)
    }

    enum class SpendAction {
        REFRESH,
        LOAD_APZ_ACCOUNT,
        LOAD_CADO_CARDS,
    }
}
