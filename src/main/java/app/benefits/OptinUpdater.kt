package app.benefits

import io.reactivex.Completable
import fr.telrador.benefits.common.model.telrador.PutOptinBody
import fr.telrador.benefits.common.model.open.User

/**
 * Sends the opt-in choice for [consentId] with the user's employee id.
 */
internal class OptinUpdater(
    private val repository: DortaVexRepository,
    private val consentId: String,
    private val optin: Boolean,
) : (User) -> Completable {
    /**
     * The user's employee id, not a product holder id, identifies whose consent is set.
     */
    override fun invoke(user: User): Completable =
        repository.employeeAPI.updateOptin(user.employeeId, consentId, PutOptinBody(optin))
}
