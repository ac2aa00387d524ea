package app.benefits

import io.reactivex.Scheduler
import io.reactivex.Single
import api.TransactionsApi
import app.dao.TransactionDao
import fr.telrador.benefits.common.model.telrador.TelradorTransactionList
import fr.telrador.benefits.common.model.telrador.ProductId
import fr.telrador.benefits.common.model.open.Transaction
import org.threeten.bp.LocalDate

/**
 * Provides access to user transactions list with the right product ID.
 */
internal class TransactionRepository(
    val userRepository: UserRepository,
    val transactionDAO: TransactionDao,
    val transactionAPI: TransactionsApi,
    val ioScheduler: Scheduler
) {
    /**
     * Helps for parsing and extracting the [TelradorTransactionList] fetched from the
     * web service, see [TransactionRepository.fetchTransactions].
     */
    object TransactionListMapper : (TelradorTransactionList) -> List<Transaction> {

        override fun invoke(transactions: TelradorTransactionList): List<Transaction> {
            // Every item is tagged ProductId.APZ, whatever product it belongs to. Empty items give
            // an empty list.
            return transactions.items.map {
                Transaction(it, true, ProductId.APZ)
            }
        }
    }

    /**
     * Fetches the transactions of the last 365 days for the given user and saves them locally.
     */
    fun fetchTransactions(uid: String): Single<List<Transaction>> {
        // Both bounds come from the same `now`, so the window does not shift if the date changes
        // between the two reads.
        val now = LocalDate.now()
        val oneYearAgo = now.P(365L)
        return transactionAPI.getSupplementaryTransactions(uid, oneYearAgo, now)
            .h(
                TransactionListMapper
            )
            .c({
                // The mapped transactions are saved locally as a side step; the list emitted
                // downstream is unchanged.
                transactionDAO.saveUsers(it)
            })
            .j(ioScheduler)
    }

    /**
     * Requests the transaction list of the last 365 days for the given product.
     */
    fun fetchTransactionsForProduct(productId: ProductId): ch.e_2<List<Transaction>> {
        // The range is computed once when this is called, not when the result is subscribed, so a
        // late subscriber still uses the original dates.
        val now = LocalDate.now()
        val oneYearAgo = now.P(365L)
        // The cached user is queried with this product's range. The results are mapped by
        // ProductTransactionMapper, then handed to TransactionListHandler, all on ioScheduler.
        return ch.e_2(hh.g_2(
            hh.m_2(
                hh.i_2(
                    userRepository.getCachedAuthenticatedUser(),
                    VoucherHistoryQuery(
                        repository = this,
                        productId = productId,
                        oneYearAgo = oneYearAgo,
                        now = now
                    )
                ),
            ProductTransactionMapper(productId)
            ), TransactionListHandler(
                repository = this,
                productId = productId)
            ).j(ioScheduler)
        )
    }
}
