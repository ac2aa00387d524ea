/*
 * Fetches a user's allocation rates for one product and reduces them to their items with
 * AllocationItemsExtractor.
 */
package app.benefits

import fr.telrador.benefits.common.model.telrador.ProductId
import fr.telrador.benefits.common.model.open.User
import io.reactivex.Single

internal class ProductLoader(
	private val parent: AllocationItemsExtractorHolder,
	private val productId: ProductId?
) : (User) -> Single<*> {

	override fun invoke(user: User): Single<*> {
		// The loader's productId wins over the user's global one, and the !! throws from invoke
		// when both are null.
		return parent.voucherApi.getAllocationRates(user.employeeId, (productId ?: user.globalProductId)!!.name)
			.map(AllocationItemsExtractor)
	}
}
