/*
 * Loads a product's transactions through ListViewModel. refresh subscribes to a fetch completable
 * tagged REFRESH. latestTransactions exposes the stored transactions, trimmed by
 * LatestTransactionsMapper, as LiveData tagged FIRST_LOAD.
 */
package app.product

import androidx.lifecycle.LiveData
import app.benefits.TransactionRepository
import app.ui.base.ListViewModel
import fr.telrador.benefits.common.model.telrador.ProductId
import fr.telrador.benefits.common.model.open.Transaction
import io.reactivex.Scheduler as MainScheduler

class TransactionsViewModel(
    private val transactionRepository: TransactionRepository,
    mainScheduler: MainScheduler

) : ListViewModel<TransactionsViewModel.LoadMode>(mainScheduler) {

    enum class LoadMode {
        FIRST_LOAD, REFRESH,
    }

    private lateinit var transactions: LiveData<List<Transaction>>

    fun refresh(productId: ProductId) {
        val source = transactionRepository.fetchTransactionsForProduct(productId)
        subscribeCompletable(source, LoadMode.REFRESH)
    }

    /**
     * @return a [LiveData] delivering the most recent transactions of the product.
     */
    fun latestTransactions(productId: ProductId): LiveData<List<Transaction>> {
        // The LiveData is built on the first call only. Later calls return it even for another
        // productId, so each instance serves one product.
        if (!::transactions.isInitialized) {
            val source = transactionRepository.getProductTransactions(productId).map(LatestTransactionsMapper(this))
            // Emits an empty list until the repository source delivers data.
            transactions = toLiveData(
                source = source,
                initialValue = listOf(),
                loadMode = LoadMode.FIRST_LOAD
            )
        }
        return transactions
    }

}
