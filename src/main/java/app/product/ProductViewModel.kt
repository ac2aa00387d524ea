/*
 * Exposes one product's account, and that account paired with a card, as LiveData built from Rx
 * streams that are handed to ListViewModel along with the product id. A refresh call reports its
 * failures through ErrorLogger.
 */
package app.product

import androidx.lifecycle.LiveData as t_2
import com.gojuno.koptional.None
import com.gojuno.koptional.Optional
import fr.telrador.benefits.common.model.open.Account
import app.benefits.AccountRepository
import app.benefits.CardService
import fr.telrador.benefits.common.model.telrador.ProductId
import io.reactivex.Scheduler as n_2
import app.ui.base.ListViewModel

class ProductViewModel(
    private val accountRepository: AccountRepository,
    private val cardRepository: CardService,
    mainScheduler: n_2
) : ListViewModel<ProductId>(mainScheduler) {

    fun observeAccount(productId: ProductId): t_2<Optional<Account>> {
        val accountObservable = accountRepository.fetchAccount(productId)
            .map(AccountWrapper)
        // None is passed as the fallback value, alongside the product id.
        return toLiveData(accountObservable, None, productId)
    }

    fun refreshAccount(productId: ProductId) {
        // Errors are logged through ErrorLogger; the refresh result is not returned to the caller.
        val refresh = accountRepository.refreshAccount(productId)
            .doOnComplete { }
            .doOnError(ErrorLogger)
        subscribeCompletable(refresh, productId)
    }

    fun prefetchCards(productId: ProductId): t_2<AccountWithCard?> {
        // concatMapSingle waits for each card request to finish before handling the next account,
        // so pairs keep account order. For example, accounts A then B yield A's pair, then B's.
        val observable = accountRepository.fetchAccount(productId)
            .concatMapSingle { account ->
                cardRepository.getCardWithRecentRequests()
                    .map { card -> AccountWithCard(account, card) }
            }
        return toLiveData(observable, null, productId)
    }
}
