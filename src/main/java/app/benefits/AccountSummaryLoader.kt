/*
 * Loads a user's account details and charities for one product and zips them into one
 * TotalAvailableWithAssociation. Both requests are subscribed on the IO scheduler, so they run at
 * the same time.
 */
package app.benefits

import io.reactivex.Single
import fr.telrador.benefits.common.model.telrador.ProductId
import fr.telrador.benefits.common.model.open.User

class AccountSummaryLoader(private val productId: ProductId?, private val associationRepository: AssociationRepository) : Function1<User, Single<AssociationRepository.TotalAvailableWithAssociation>> {
    override fun invoke(user: User): Single<AssociationRepository.TotalAvailableWithAssociation> {
        // The constructor's productId wins. Without it, globalProductId must be set, or this
        // throws before any request is made.
        val selectedProductId = productId
                ?: user.globalProductId!!
        val totalAccount = associationRepository.accountRepository.getAccountDetails(selectedProductId)
                .subscribeOn(associationRepository.ioScheduler)
        // firstOrError keeps only the first emission, and an empty stream makes the zip fail.
        val associations = associationRepository.charityAPI.getCharities(selectedProductId.name).firstOrError().map(ApzCharityMapper).subscribeOn(associationRepository.ioScheduler)
        return Single.zip(
                totalAccount, associations, TotalAvailableCombiner::invoke)
    }
}
