/*
 * Turns a User into the request that updates the allocation rate of one fund for that employee,
 * and emits the fund ID once the call completes.
 */
package app.benefits

import io.reactivex.Single
import fr.telrador.benefits.common.model.telrador.PatchAllocationRatesBody
import fr.telrador.benefits.common.model.telrador.ProductId
import fr.telrador.benefits.common.model.open.User

/**
 * Patches the allocation rate of the fund for the user.
 */
internal class AllocationRatesFunction(
    private val repository: AddressUpdateService,
    private val productId: ProductId?,
    private val fundId: String
) : (User) -> Single<*> {

    override fun invoke(user: User): Single<*> {
        // The explicit product takes priority, then the user's global product. If both are null,
        // the !! throws NullPointerException.
        return repository.voucherAPI.updateAllocationRate(user.employeeId,
            (productId ?: user.globalProductId)!!.name, fundId, PatchAllocationRatesBody()).toSingleDefault(fundId)
    }
}
