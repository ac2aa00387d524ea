/*
 * Requests a swap of the user's product, taken from the explicit product or else the user's global
 * product, and emits the swap body once the request completes.
 */
package app.benefits

import io.reactivex.Single
import fr.telrador.benefits.common.model.telrador.ProductId
import fr.telrador.benefits.common.model.telrador.SwapRequestBody
import fr.telrador.benefits.common.model.open.User

/**
 * Requests a product swap for the user.
 */
class SwapProductFunction(
    private val repository: EmployeeRepository,
    private val productId: ProductId?,
    private val body: SwapRequestBody
) : (User) -> Single<*> {

    override fun invoke(user: User): Single<*> {
        // If both product values are null, !! throws NullPointerException before the request is
        // built.
        return repository.voucherAPI.requestSwap(
            user.employeeId,
            (productId ?: user.globalProductId)!!.name,
            body
        ).toSingleDefault(body)
    }
}
