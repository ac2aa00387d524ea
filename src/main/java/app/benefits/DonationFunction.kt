/*
 * Builds, for a User, the request that posts a donation under the explicit product or, failing
 * that, the user's global product. The returned Completable finishes when the API call does.
 */
package app.benefits

import io.reactivex.Completable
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
    private val address: Address?,
    private val consent: Boolean
) : (User) -> Completable {

    override fun invoke(user: User): Completable {
        // The message value is sent as the association ID, the consent flag as receiveCertificate,
        // and the float amount wrapped in TelradorAmount. If there is neither a product nor a
        // global product, the call throws NullPointerException.
        return repository.voucherAPI.requestDonation(user.employeeId, (productId ?: user.globalProductId)!!.name,
            PostDonationBody(
                amount = TelradorAmount(amount),
                associationId = message,
                address = address,
                receiveCertificate = consent
            )
        )
    }
}
