/*
 * Requests a user's contacts from the user API by the user's id; UserContacts is an import alias
 * of PatchUserContactsBody.
 */
package app.benefits

import fr.telrador.benefits.common.model.open.User
import io.reactivex.Single
import fr.telrador.benefits.common.model.telrador.PatchUserContactsBody as UserContacts

class UserIdFetcher(private val repository: UserRepository): (User) -> Single<UserContacts> {

    override fun invoke(user: User): Single<UserContacts> =
        repository
            .userApi
            .getUserContacts(user.id)
}
