/*
 * Turns a user into the request for that user's account, passing the user's id to the user
 * repository's userApi; its shape suits flatMap.
 */
package app.benefits

import fr.telrador.benefits.common.model.open.User
import io.reactivex.Single
import fr.telrador.benefits.common.model.telrador.TelradorUser as TelradorUserAccount

class UserAccountMapper(private val userRepository: UserRepository) : (User) -> Single<TelradorUserAccount> {

    override fun invoke(user: User): Single<TelradorUserAccount> = userRepository.userApi.getUserAccount(user.id)
}
