/*
 * A function object that ignores the transaction list it gets and returns the account it was built
 * with.
 */
package transactions

import fr.telrador.benefits.common.model.telrador.TelradorAccount

class AccountConstantFunction(val account: TelradorAccount) : (List<*>) -> TelradorAccount {

    override fun invoke(transactions: List<*>): TelradorAccount = account

}
