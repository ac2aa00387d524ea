/*
 * Fetches the account of the holder id the user gives for the product, which may be null, and
 * subscribes on the parent repository's IO scheduler.
 */
package app.benefits

import fr.telrador.benefits.common.model.telrador.ProductId
import fr.telrador.benefits.common.model.open.User
import io.reactivex.Single

internal class ProductHolderLoader(
	private val parent: AccountRepository,
	private val productId: ProductId?
) : (User) -> Single<*> {

	override fun invoke(user: User): Single<*> {
		return parent.accountAPI.getAccount(user.getHolderIdValue(productId))
			.subscribeOn(parent.ioScheduler)
	}
}
