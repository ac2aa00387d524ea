package app.benefits

import fr.telrador.benefits.common.model.telrador.TelradorAmount
import fr.telrador.benefits.common.model.telrador.PostDonationBody
import fr.telrador.benefits.common.model.telrador.ProductId
import fr.telrador.benefits.common.model.open.Address
import fr.telrador.benefits.common.model.open.User

/**
 * Posts a donation of the user.
 */
internal class DonationFunction(
    private val repository: AddressUpdateService,
    private val productId: ProductId?,
    private val amount: Float,
    private val message: String,
    private val address: Address,
    private val consent: Boolean
) : (User) -> tg.o_2<*> {

    override fun invoke(user: User): tg.o_2<*> {
        // An explicit productId wins over globalProductId, and `!!` throws when both are null. A
        // new body is built from the constructor values on each invocation.
        return repository.voucherApi.requestDonation(user.employeeId, (productId ?: user.globalProductId)!!.name,
            PostDonationBody(
                amount = TelradorAmount(amount),
                message = message,
                address = address,
                consent = consent
            )
        )
    }
}
