package app.benefits

import fr.telrador.benefits.common.model.open.Transaction
import fr.telrador.benefits.common.model.telrador.ProductId

/**
 * Keeps a product's fetched transactions in the cache database, in place of the ones kept before.
 */
internal class TransactionListHandler(
    private val repository: TransactionRepository,
    private val productId: ProductId
) : (List<Transaction>) -> Unit {
    override fun invoke(transactions: List<Transaction>) {
        repository.transactionDAO.saveTransactions(transactions, productId.name)
    }
}
