package app.benefits

import io.reactivex.Scheduler
import io.reactivex.Single
import api.TransactionsApi
import io.reactivex.Completable
import io.reactivex.Flowable
import app.benefits.dao.TransactionRepository as TransactionDao
import fr.telrador.benefits.common.model.telrador.TelradorTransactionList
import fr.telrador.benefits.common.model.telrador.ProductId
import fr.telrador.benefits.common.model.open.Transaction
import org.threeten.bp.LocalDate

/**
 * Provides access to user transactions list with the right product ID.
 */
class TransactionRepository(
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
        val oneYearAgo = now.minusDays(365L)
        return transactionAPI.getSupplementaryTransactions(uid, oneYearAgo, now)
            .map(
                TransactionListMapper
            )
            .doOnSuccess({
                // The mapped transactions are saved locally as a side step; the list emitted
                // downstream is unchanged.
                transactionDAO.saveUsers(it)
            })
            .subscribeOn(ioScheduler)
    }

    /**
     * Requests the transaction list of the last 365 days for the given product.
     */
    fun fetchTransactionsForProduct(productId: ProductId): Completable {
        // The range is computed once when this is called, not when the result is subscribed, so a
        // late subscriber still uses the original dates.
        val now = LocalDate.now()
        val oneYearAgo = now.minusDays(365L)
        // The cached user is queried with this product's range. The results are mapped by
        // ProductTransactionMapper, then handed to TransactionListHandler, all on ioScheduler.
        return userRepository.getCachedAuthenticatedUser()
            .flatMap(
                    VoucherHistoryQuery(
                        parent = this,
                        productId = productId,
                        fromDate = oneYearAgo,
                        toDate = now
                    )::invoke
                )
            .map(ProductTransactionMapper(productId)::invoke)
            .doOnSuccess(TransactionListHandler(
                repository = this,
                productId = productId)::invoke)
            .subscribeOn(ioScheduler)
            .ignoreElement()
    }

    /** The product's transactions kept in the cache database, newest first. */
    fun getProductTransactions(productId: ProductId): Flowable<List<Transaction>> =
        transactionDAO.getAllTransactions(productId.name).subscribeOn(ioScheduler)

    /**
     * The lists of the transactions' tabs, from the cache database: a product's debits but the
     * ones in the given status, its credits, all its transactions, its refused ones, and the
     * Bimpli Plus ones. Newest first, each month behind its first day (the list's month header).
     */
    fun getDebitTransactions(productId: String, excludedStatus: String) =
        byMonth(transactionDAO.getDebitTransactions(productId, excludedStatus))

    fun getCreditTransactions(productId: String) = byMonth(transactionDAO.getCreditTransactions(productId))

    fun getAllTransactions(productId: String) = byMonth(transactionDAO.getAllTransactions(productId))

    fun getDortaVexTransactions() = byMonth(transactionDAO.getDortaVexTransactions())

    fun getRefusedTransactions(productId: String) = byMonth(transactionDAO.getRefusedTransactions(productId))

    /**
     * The transaction search (meal card): the names of the merchants that hold the query, and the
     * transactions of those merchants.
     */
    fun querySearchResults(query: String) = transactionDAO.getUserLive(query, ProductId.APZ.name)

    fun queryFilteredResults(query: String) = transactionDAO.getUserPageLive(query, ProductId.APZ.name)

    private fun byMonth(transactions: Flowable<List<Transaction>>): Flowable<List<Any>> =
        transactions.map { list ->
            list.groupBy { it.dateTime.toLocalDate().withDayOfMonth(1) }
                .flatMap { (month, items) -> listOf<Any>(month) + items }
        }.subscribeOn(ioScheduler)
}
