/*
 * A function object that, given a User, asks the view model's account repository to refresh the
 * APZ and MOB accounts, each only when the user's matching synchronized flag is set.
 */
package app.details

import fr.telrador.benefits.common.model.telrador.ProductId
import fr.telrador.benefits.common.model.open.User

class UserSyncHandler(private val viewModel: ServicesViewModel) : (User) -> Unit {

    override fun invoke(user: User) {
        if (user.hasApzSynchronized)
            viewModel.accountRepository.refreshAccount(ProductId.APZ)

        if (user.hasMobilitySynchronized)
            viewModel.accountRepository.refreshAccount(ProductId.MOB)
    }
}
