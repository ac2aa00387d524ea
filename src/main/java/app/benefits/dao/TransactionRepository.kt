/*
 * Abstract transaction store whose queries return per-user Flowable streams or LiveData. Its two
 * save methods first clear stored entries, then hand the new ones to addAll.
 */
package app.benefits.dao

import androidx.lifecycle.LiveData
import app.session.ItemAppender
import fr.telrador.benefits.common.model.open.Transaction
import io.reactivex.Flowable

abstract class TransactionRepository : ItemAppender<Transaction> {
    abstract fun getDortaVexTransactions(): Flowable<List<Transaction>>

    abstract fun getAllTransactions(user: String): Flowable<List<Transaction>>

    open fun saveTransactions(transactions: Iterable<Transaction>, productId: String) {
        // productId goes in as clearTransactions' user argument; clearing before addAll makes the
        // save replace entries rather than extend them.
        clearTransactions(productId);
        addAll(transactions)
    }

    open fun saveUsers(users: Iterable<Transaction>) {
        // Unlike saveTransactions, this clear takes no key, so it runs before every batch of users
        // is added.
        clearUsers();
        addAll(users)
    }

    abstract fun clearUsers()

    abstract fun clearTransactions(user: String)

    abstract fun getCreditTransactions(user: String): Flowable<List<Transaction>>

    abstract fun getDebitTransactions(user: String, search: String?): Flowable<List<Transaction>>

    abstract fun getTransactionsLive(user: String): LiveData<List<Transaction>>

    abstract fun getUserLive(user: String, search: String?): LiveData<List<String>>

    abstract fun getTransactionPageLive(user: String, userName: String?): LiveData<List<Transaction>>

    abstract fun getUserPageLive(user: String, userName: String?): LiveData<List<Transaction>>

    abstract fun getRefusedTransactions(user: String): Flowable<List<Transaction>>


}
