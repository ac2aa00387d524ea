package app.benefits

import io.reactivex.Single
import fr.telrador.benefits.common.model.telrador.ProductId
import fr.telrador.benefits.common.model.open.User

/**
 * Fetches the voucher rights of the user for the product.
 */
internal class ProductFetchFunction(
    private val repository: AddressUpdateService,
    private val productId: ProductId?
) : (User) -> Single<*> {

    override fun invoke(user: User): Single<*> {
        // `!!` applies only to the fallback, so a null globalProductId throws only when productId
        // is also null.
        return repository.voucherApi.getVoucherRights(user.employeeId, (productId ?: user.globalProductId!!).name)
    }
}
