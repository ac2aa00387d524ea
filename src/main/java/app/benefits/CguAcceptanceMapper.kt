/*
 * Records a CGU acceptance for a user through the user API. It sends only the user's id, a fixed
 * client label and the version given at construction, and the returned Completable ends when that
 * request ends.
 */
package app.benefits

import fr.telrador.benefits.common.model.telrador.TelradorCguAcceptance
import fr.telrador.benefits.common.model.open.User
import io.reactivex.Completable

class CguAcceptanceMapper(
    private val userRepository: UserRepository,
    private val cguVersion: String
): (User) -> Completable {

    override fun invoke(user: User): Completable {
        return userRepository.userApi.acceptCgu(
            user.id,
            TelradorCguAcceptance(
                "BenefitApplicationMobile",
                version = cguVersion
            )
        )
    }
}
