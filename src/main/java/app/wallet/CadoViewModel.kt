/*
 * Loads Cado card data from the wallet repository and publishes it through MutableLiveData: the
 * card list for a provider, one card's details, the categories and a wallet summary. Every load is
 * passed to subscribeItem with a CadoSlot, and loadCards and loadCard share CARDS_LOAD. loadCards
 * remembers the last non-null provider so that a later call with null reloads for the same one.
 * loadCadoInfo folds the wallet list into a single CadoInfo.
 */
package app.wallet

import androidx.lifecycle.MutableLiveData
import app.benefits.CadoWalletRepository
import app.ui.base.ListViewModel
import fr.telrador.benefits.common.model.CadoCard
import fr.telrador.benefits.common.model.ListCadoCardsResult
import fr.telrador.benefits.common.model.cado.TelradorCadoCard
import fr.telrador.benefits.common.model.cado.CadoCardWallet
import fr.telrador.benefits.common.model.cado.CadoCategory
import fr.telrador.benefits.common.model.equipment.Provider
import timber.log.Timber
import io.reactivex.Scheduler as n_2
import java.util.LinkedHashMap

class CadoViewModel (
    private val cadoRepository : CadoWalletRepository,
    mainScheduler: n_2
) : ListViewModel<CadoViewModel.CadoSlot>(mainScheduler) {

    enum class CadoSlot {
        CARDS_LOAD,
        CATEGORIES_LOAD,
        CADO_WALLETS_LOAD
    }

    /**
     * Stays null until loadCards receives a non-null provider, and is only ever replaced by
     * another non-null one.
     */
    private var provider: Provider? = null

    val cards = MutableLiveData<ListCadoCardsResult>()
    val cadoInfo = MutableLiveData<CadoInfo>()
    val categories = MutableLiveData<List<CadoCategory>>()

    fun loadCards(wallet: Provider?) {
        if (wallet != null) {
            this.provider = wallet
        }
        // If no provider has ever been given, nothing is loaded. externalUser.id must be non-null,
        // or the !! throws.
        this.provider?.let { provider ->
            subscribeItem(cadoRepository.getCards(provider.externalUser.id!!)
                .doOnSuccess { cards.postValue(it) }
				.doOnError { Timber.d(it) },
                CadoSlot.CARDS_LOAD)
        }
    }

    val card = MutableLiveData<TelradorCadoCard>()

    /**
     * Loads the details of one of the loaded cards.
     */
    fun loadCard(cadoCard: CadoCard) {
        // Uses the same CARDS_LOAD slot as loadCards.
        subscribeItem(cadoRepository.getCard(cadoCard.id)
            .doOnSuccess { card.postValue(it) }
            .doOnError { Timber.d(it) },
            CadoSlot.CARDS_LOAD)
    }

    fun loadCategories() {
        subscribeItem(cadoRepository.getCategories()
            .doOnSuccess(categories::postValue)
            .doOnError { Timber.d(it) },
            CadoSlot.CATEGORIES_LOAD)
    }

    fun loadCadoInfo() {
        subscribeItem(cadoRepository.getCadoWallets()
            .doOnSuccess { result ->
                val countMap = LinkedHashMap<CadoInfo.CadoStatus, Int>()
                var totalAmount = 0f
                for (cadoWallet in result.list) {
                    when (cadoWallet) {
                        is CadoCardWallet -> {
                            // Only activated wallets are counted. Card wallets split into
                            // EXPIRED_SOON or ACTIVATED by isSoonExpired, and only card wallets
                            // add their amount to the local total.
                            if (cadoWallet.isActivated) {
                                cadoWallet.isSoonExpired.let {
                                    val status = if (it) CadoInfo.CadoStatus.EXPIRED_SOON
                                        else CadoInfo.CadoStatus.ACTIVATED
                                    val count = countMap[status] ?: 0
                                    countMap[status] = count + 1
                                }
                                totalAmount += cadoWallet.amount
                            }
                        }
                        else -> {
                            // Other wallets only count as activated and add nothing to the total
                            if (cadoWallet.isActivated) {
                                val count = countMap[CadoInfo.CadoStatus.ACTIVATED] ?: 0
                                countMap[CadoInfo.CadoStatus.ACTIVATED] = count + 1
                            }
                        }
                    }
                }
                // For example, activated card wallets of 10 and 0 plus one other activated wallet
                // give ACTIVATED=3 and totalAmount=10, so isEnabled is true. If every amount were
                // 0, isEnabled would be false.
                val numCardsToActivate = countMap[CadoInfo.CadoStatus.ACTIVATED] ?: 0
                val numCardsExpired = countMap[CadoInfo.CadoStatus.EXPIRED_SOON] ?: 0
                val sum = numCardsToActivate + numCardsExpired
                val hasToActivatedCard = sum != 0
				val isEnabled = hasToActivatedCard && totalAmount > 0
                // hasCadoWallets is true for any non-empty list, even with nothing activated. The
                // stored amount is result.total rather than the summed totalAmount, which only
                // feeds isEnabled. isWarning keeps its default of false.
                cadoInfo.postValue(
                    CadoInfo(result.list.isNotEmpty(), result.total, countMap, isEnabled = isEnabled))
            }, CadoSlot.CADO_WALLETS_LOAD)
    }
}
