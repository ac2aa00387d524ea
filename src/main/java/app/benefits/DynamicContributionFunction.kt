/*
 * Posts a dynamic contribution for the user, then emits that same User so later steps of the chain
 * can keep using it.
 */
package app.benefits

import io.reactivex.Single
import fr.telrador.benefits.common.model.DynamicContributionUser
import fr.telrador.benefits.common.model.open.User
import org.threeten.bp.LocalDate

/**
 * Posts a dynamic contribution of the contributor for the user.
 */
internal class DynamicContributionFunction(
    private val repository: MarketingRepository,
    private val contributorId: String,
    private val startDate: LocalDate
) : (User) -> Single<*> {

    override fun invoke(user: User): Single<*> {
        // Both the user ID and the contributor ID must be decimal integer strings. For example,
        // "42" becomes 42, while a non-numeric ID throws NumberFormatException before any request
        // is made.
        return repository.contributionsAPI.postDynamicContribution(Integer.parseInt(user.id), DynamicContributionUser(
            contributionId = Integer.parseInt(contributorId),
            releaseDate = startDate
        )).toSingleDefault(user)
    }
}
