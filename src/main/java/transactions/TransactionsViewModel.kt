/*
 * Holds the transaction screen's state. This is the selected supplementary account id, which
 * LoadAccountTransactions sets before loading, plus live data for the supplementary balance and
 * for whether there are transactions. loadTransactions builds one Completable and passes it to the
 * base class's subscribeCompletable as a refresh.
 */
package transactions

import androidx.lifecycle.MutableLiveData
import app.ui.base.ListViewModel
import fr.telrador.benefits.common.model.telrador.ProductId
import io.reactivex.Scheduler as MainScheduler
import app.benefits.AccountRepository
import app.benefits.TransactionRepository

class TransactionsViewModel constructor(
    val transactionRepository: TransactionRepository,
    val accountRepository: AccountRepository,
    scheduler: MainScheduler,
) : ListViewModel<TransactionsViewModel.TransactionsLoadType>(scheduler) {

    var selectedAccountId: String? = null

    val hasTransactions = MutableLiveData<Boolean>()
    /**
     * The observable properties point to the same MutableLiveData objects, not to read-only
     * copies.
     */
    val observableHasTransactions = hasTransactions
    val supplementaryBalance = MutableLiveData<Float>()
    val observableSupplementaryBalance = supplementaryBalance

    fun loadTransactions(productId: ProductId) {
        val loadType = TransactionsLoadType.REFRESH
        val accountId = selectedAccountId
        // When an account is selected, its transactions are fetched first and the result is
        // discarded before the product fetch starts. If the first fetch fails, the product fetch
        // is skipped.
        val observable = if (accountId != null) {
            transactionRepository.fetchTransactions(accountId).flatMapCompletable { _: List<*> ->
                    transactionRepository.fetchTransactionsForProduct(productId)
                }
        } else {
            transactionRepository.fetchTransactionsForProduct(productId)
        }
        subscribeCompletable(observable, loadType)
    }

    enum class TransactionsLoadType {
        BIMPLI_PLUS, REFRESH
    }
}
