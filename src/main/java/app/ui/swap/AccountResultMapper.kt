package app.ui.swap

import com.google.common.base.Optional
import fr.telrador.benefits.common.model.open.Account

/**
 * Holds no state; each call wraps the given account, unchanged, in a present Optional.
 */
class AccountResultMapper : (Account) -> Optional<Account> {

    companion object {
        val instance = AccountResultMapper()
    }

    override fun invoke(account: Account): Optional<Account> = Optional.of(account)
}
