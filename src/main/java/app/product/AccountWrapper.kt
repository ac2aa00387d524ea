/*
 * Wraps an account in Some, letting account streams feed Optional-typed consumers.
 */
package app.product

import com.gojuno.koptional.Some
import fr.telrador.benefits.common.model.open.Account

object AccountWrapper : (Account) -> Some<Account> {
    override fun invoke(account: Account): Some<Account> {
        return Some(account)
    }
}
