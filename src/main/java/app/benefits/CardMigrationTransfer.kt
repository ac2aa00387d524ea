/*
 * Requests a balance transfer through the card API. The request is built from the user's holder id
 * for the stored product and the stored account id, and the call's result is returned untyped as
 * Any.
 */
package app.benefits

import fr.telrador.benefits.common.model.telrador.TelradorCardMigrationTransferBalanceRequestBody
import fr.telrador.benefits.common.model.telrador.ProductId
import fr.telrador.benefits.common.model.open.User

class CardMigrationTransfer(private val service: CardService, private val productId: ProductId, private val accountId: String) : Function1<User, Any> {
    override fun invoke(user: User): Any {
        return service.cardAPI.transferBalance(TelradorCardMigrationTransferBalanceRequestBody(user.getHolderIdValue(productId), accountId))
    }
}
