package app.benefits

import fr.telrador.benefits.common.model.open.Card
import fr.telrador.benefits.common.model.telrador.ProductId
import fr.telrador.benefits.common.model.telrador.TelradorCard
import fr.telrador.benefits.common.model.telrador.TelradorCardRequests
import fr.telrador.benefits.common.model.telrador.TelradorEmployee
import io.reactivex.functions.Function3

/**
 * Builds the card of the given product from the holder's card and its employee; the recent card
 * requests are fetched alongside.
 */
class CardFactory(private val productId: ProductId) :
    Function3<TelradorCard, TelradorCardRequests, TelradorEmployee, Card> {
    override fun apply(card: TelradorCard, requests: TelradorCardRequests, employee: TelradorEmployee): Card =
        Card(card, employee, requests.items, productId)
}
