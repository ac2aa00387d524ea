/*
 * Turns a holder id into a card-blocking request with the fixed reason; CardService.getCurrentCard
 * runs it before reloading the card.
 */
package app.benefits

import fr.telrador.benefits.common.model.telrador.BlockCardRequestBody
import io.reactivex.Completable

class BlockCardMapper(private val cardRepository: CardService) : (String) -> Completable {

    private val blockReason = "TEMPORARY"

    override fun invoke(holderId: String): Completable =
        cardRepository.cardAPI.requestCardBlocking(
            holderId,
            BlockCardRequestBody(blockReason)
        )
}
