/*
 * Given a string id, asks the card API to block the stored card number. The request body carries
 * the optional address and a fixed true flag.
 */
package app.benefits

import io.reactivex.Completable

import fr.telrador.benefits.common.model.telrador.BlockCardRequestBody
import fr.telrador.benefits.common.model.open.Address

class BlockCardAction(private val service: CardService, private val cardNumber: String, private val address: Address?): Function1<String, Completable> {
    override fun invoke(it: String) = service.cardAPI.requestCardBlocking(it, BlockCardRequestBody(cardNumber, address, true))
}
