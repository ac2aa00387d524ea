package app.benefits.dao

import app.db.observer.TableInvalidator
import app.session.ItemAppender
import fr.telrador.benefits.common.model.open.Transaction
import flowables.Flowable

abstract class TransactionRepository : ItemAppender<Transaction> {
    abstract val transactionCache: Flowable<List<Transaction>>

    abstract fun getTransactionSummary(user: String): Flowable<List<Transaction>>

    /**
     * Clears only the rows for this productId before inserting, so other rows stay; swapping the
     * order would delete the new ones.
     */
    open fun saveTransactions(transactions: Iterable<Transaction>, productId: String) {
        clearTransactions(productId);
        insert(transactions)
    }

    /**
     * Clears all users first, so afterwards the store holds exactly the given users.
     */
    open fun saveUsers(users: Iterable<Transaction>) {
        clearUsers();
        insert(users)
    }

    abstract fun clearUsers()

    abstract fun clearTransactions(user: String)

    abstract fun getTransactionCacheFor(user: String): Flowable<List<Transaction>>

    abstract fun getTransactionPage(user: String, search: String?): Flowable<Transaction>

    abstract fun getTransactionsLive(user: String): TableInvalidator<List<Transaction>>

    abstract fun getUserLive(user: String, search: String?): TableInvalidator<List<Transaction>>

    abstract fun getTransactionPageLive(user: String, userName: String?): TableInvalidator<List<Transaction>>

    abstract fun getUserPageLive(user: String, userName: String?): TableInvalidator<List<Transaction>>

    abstract fun getUserCache(user: String): Flowable<List<Transaction>>


}
