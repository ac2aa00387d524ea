/*
 * Abstract account store: accounts are added through ItemAppender, then looked up and deleted by
 * integer id.
 */
package app.benefits.dao

import app.session.ItemAppender
import fr.telrador.benefits.common.model.open.Account
import io.reactivex.Flowable

abstract class AccountStore : ItemAppender<Account> {
    abstract fun findAccount(id: Int): Flowable<Account?>

    abstract fun deleteAccount(id: Int)
}
