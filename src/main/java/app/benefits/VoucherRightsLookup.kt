/*
 * Fetches voucher rights for the user's employee id and the product's name, turns the Single into
 * an Observable and maps it to the open model.
 */
package app.benefits

import fr.telrador.benefits.common.model.telrador.ProductId
import fr.telrador.benefits.common.model.open.User
import io.reactivex.Observable
import fr.telrador.benefits.common.model.open.VoucherRights

class VoucherRightsLookup(
    private val voucherRepository: AddressUpdateService,
    private val productId: ProductId): (User) -> Observable<VoucherRights> {

    override fun invoke(user: User) = voucherRepository.voucherApi.getVoucherRights(user.employeeId, productId.name).toObservable()
        .map(VoucherRightsMapper)
}
