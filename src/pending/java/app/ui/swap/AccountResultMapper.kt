package app.ui.swap

import fr.telrador.benefits.common.model.open.Account

/**
 * Holds no state; each call wraps the given account, unchanged, in a new c4.c_2.
 */
class AccountResultMapper : (Account) -> c4.c_2<Account> {

    companion object {
        val instance = AccountResultMapper()
    }

    override fun invoke(account: Account): c4.c_2<Account> = c4.c_2(account)
}
