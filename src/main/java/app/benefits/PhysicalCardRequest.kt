package app.benefits

import io.reactivex.Completable
import fr.telrador.benefits.common.model.telrador.RequestPhysicalCardRequestBody
import fr.telrador.benefits.common.model.open.Address

/**
 * Requests a physical card for the given product holder id with [address].
 */
internal class PhysicalCardRequest(
    private val cardRepository: CardRepository,
    private val address: Address,
) : (String) -> Completable {
    /**
     * Takes a product holder id, not an employee id. [address] is sent inside the request body.
     */
    override fun invoke(userProductHolderId: String): Completable =
        cardRepository.cardAPI.requestPhysicalCard(
            userProductHolderId,
            RequestPhysicalCardRequestBody(address),
        )
}
