/*
 * Maps a holder ID to the request that reissues the PIN code of the given card, sending the
 * optional address along with it.
 */
package app.benefits

import io.reactivex.Single
import fr.telrador.benefits.common.model.telrador.ReissuePinCodeRequestBody
import fr.telrador.benefits.common.model.open.Address

/**
 * Requests a new PIN code for the card of the holder.
 */
internal class ReissuePinFunction(
    private val repository: CardService,
    private val cardId: String,
    private val address: Address?
) : (String) -> Single<*> {

    override fun invoke(holderId: String): Single<*> {
        // The card ID and address are fixed at construction, so one instance always targets the
        // same card.
        return repository.cardAPI.reissuePinCode(holderId,
            ReissuePinCodeRequestBody(cardId = cardId, address = address)
        )
    }
}
