/*
 * Holds the dependencies that AccountSummaryLoader receives. getAssociations reads the cached
 * authenticated user, then flatMaps it into a loader built from the product id and this
 * repository, so a failed user lookup fails the whole Single.
 */
package app.benefits

import api.CharityService
import fr.telrador.benefits.common.model.open.Association
import fr.telrador.benefits.common.model.open.TotalAvailable
import fr.telrador.benefits.common.model.telrador.ProductId
import io.reactivex.Scheduler
import io.reactivex.Single

/**
 * Association management repository
 */
class AssociationRepository(
    val userRepository: UserRepository,
    val accountRepository: AccountRepository,
    val charityAPI: CharityService,
    val ioScheduler: Scheduler
) {

    /**
     * Carries both results in one emission.
     */
    data class TotalAvailableWithAssociation(
        val totalAvailable: TotalAvailable,
        val associations: List<Association>
    )

    /** The product's charities, with the meal vouchers' balance that can be given. */
    fun getAssociations(productId: ProductId): Single<TotalAvailableWithAssociation> =
        userRepository.getCachedAuthenticatedUser().flatMap(AccountSummaryLoader(productId, this)::invoke)
}
