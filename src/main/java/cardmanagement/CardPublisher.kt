/*
 * Posts each card to cardData and returns it unchanged, so it fits a map step.
 */
package cardmanagement

import fr.telrador.benefits.common.model.open.Card

class CardPublisher(private val viewModel: CardViewModel) : Function1<Card, Card> {
    override fun invoke(p1: Card): Card {
        viewModel.cardData.postValue(p1)
        return p1
    }
}
