package app.spend

import androidx.lifecycle.t_2
import androidx.lifecycle.u_2
import androidx.lifecycle.v_2
import app.benefits.AccountRepository
import app.benefits.CadoWalletRepository
import app.benefits.UserRepository
import app.ui.base.ListViewModel
import c4.c_2
import fr.telrador.benefits.common.model.cado.CadoCardWallet
import fr.telrador.benefits.common.model.telrador.ProductId
import fr.telrador.benefits.common.model.open.Account
import io.reactivex.Scheduler as n_2

/**
 * Builds the spending services list from the APZ account and the CADO cards wallet, each feeding
 * its own live data.
 */
class SpendViewModel(private val userRepository: UserRepository,
                     private val accountRepository: AccountRepository,
                     private val cadoRepository: CadoWalletRepository,
                     mainScheduler: n_2)
    : ListViewModel<SpendViewModel.SpendAction>(mainScheduler) {

    private val apzAccountLiveData: t_2<SpendService?>
    private val spendLiveData = v_2<SpendService?>()
    val multiLiveData = u_2<List<SpendService>>()

    init {

        // Apz account data
        val apzLoaderSource = accountRepository
                .fetchAccount(ProductId.APZ)
                .map {
                    // Wrap the account in an optional
                    c_2(it)
                }
                .map {
                    // Map and fill spend service with account
                    if (it.b()) it.a().let { account ->
                        SpendService(SPEND_APZ, (account as Account).totalSpendingAvailableVintage
                                ?: 0f, account.expirationDate, isEnabled = true)
                    } else null
                }
        // Starts from null, so no APZ row is listed until the account loads.
        apzAccountLiveData = toLiveData(apzLoaderSource, null, SpendAction.LOAD_APZ_ACCOUNT)

        // Set Multi Live data sources

        multiLiveData.m(apzAccountLiveData) {
            // Each source recombines with the latest value of the other. APZ always comes first,
            // and null entries are dropped.
            multiLiveData.l(listOfNotNull(it, spendLiveData.d()))
        }
        multiLiveData.m(spendLiveData) {
            multiLiveData.l(listOfNotNull(apzAccountLiveData.d(), it))
        }
    }

    fun refresh() {
        // Fetch User and APZ if needed
        // ----------------------------
        val userSource = userRepository.cachedAuthenticatedUser
                .map { user ->
                    if (user.hasApzSynchronized)
                        accountRepository.refreshAccount(ProductId.APZ)

                    // Fetch CADO cards
                    // ----------------
                    val cadoWalletSource = cadoRepository
                            .cadoWallets
                            .map {
                                // Usable cards first, if none get the unusable ones
                                val (usableCards, unusableCards) = it.list
                                        .filterIsInstance<CadoCardWallet>()
                                        .partition { card -> card.isUsable }
                                // Falls back to the unusable cards only when no usable card
                                // exists, so the row can still show them as disabled.
                                if (usableCards.isEmpty()) unusableCards else usableCards
                            }
                            .doOnSuccess {
                                spendLiveData.i(if (!it.isNullOrEmpty()) {
                                    // Only usable cards are summed, so a list of unusable cards
                                    // always gives 0. Usable cards of 10 and 5 give 15.
                                    val amount = it.fold(0f) { acc: Float, card: CadoCardWallet ->
                                        if (card.isUsable) acc + card.amount else acc
                                    }
                                    // Enabled only with at least one usable card and a positive
                                    // total. An empty list removes the CADO row.
                                    SpendService(SPEND_CADO, amount, null,
                                            it.any { card -> card.isUsable } && amount > 0f)
                                } else null)
                            }
                            .doOnError {
                                // A wallet failure removes the CADO row rather than leaving the
                                // previous value shown.
                                spendLiveData.i(null)
                            }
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
