package app.benefits

import fr.telrador.benefits.common.model.telrador.RequestPhysicalCardRequestBody
import fr.telrador.benefits.common.model.open.Address

/**
 * Requests a physical card for the given product holder id with [address].
 */
internal class PhysicalCardRequest(
    private val cardRepository: CardRepository,
    private val address: Address,
) : (String) -> tg.a_2 {
    /**
     * Takes a product holder id, not an employee id. [address] is sent inside the request body.
     */
    override fun invoke(userProductHolderId: String): tg.a_2 =
        cardRepository.cardAPI.requestPhysicalCard(
            userProductHolderId,
            RequestPhysicalCardRequestBody(address),
        )
}
