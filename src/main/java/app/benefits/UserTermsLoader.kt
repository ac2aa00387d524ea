/*
 * Loads the terms and conditions for a user and merges them with a merger bound to the parent
 * CguRepository. All requests are zipped and subscribed on the parent's IO scheduler, so a single
 * failure fails the whole result.
 */
package app.benefits

import fr.telrador.benefits.common.model.equipment.ProviderId
import fr.telrador.benefits.common.model.telrador.ProductId
import fr.telrador.benefits.common.model.open.User
import io.reactivex.Single

internal class UserTermsLoader(
	private val parent: CguRepository,
) : (User) -> Single<*> {

	override fun invoke(p1: User): Single<*> {
		// Users with mobility also get the MOB product terms, and ThreeCguMerger combines all
		// three. Everyone else gets only the APZ and TC terms, merged by TwoCguMerger.
		return if (p1.hasMobility) {
			Single.zip(
				parent.getProductTermsAndConditions(ProviderId.NIT, ProductId.APZ),
				parent.getProductTermsAndConditions(ProviderId.TC, null),
				parent.getProductTermsAndConditions(ProviderId.NIT, ProductId.MOB),
				ThreeCguMerger(parent)
			).subscribeOn(parent.ioScheduler)
		} else {
			Single.zip(
				parent.getProductTermsAndConditions(ProviderId.NIT, ProductId.APZ),
				parent.getProductTermsAndConditions(ProviderId.TC, null),
				TwoCguMerger(parent)
			).subscribeOn(parent.ioScheduler)
		}
	}
}
