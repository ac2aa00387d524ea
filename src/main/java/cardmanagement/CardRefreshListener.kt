/*
 * Posts each card to the view model's cardData, returning nothing.
 */
package cardmanagement

import fr.telrador.benefits.common.model.open.Card

class CardRefreshListener(private val viewModel: CardViewModel) : Function1<Card, Unit> {
    override fun invoke(p1: Card) {
        viewModel.cardData.postValue(p1)
    }
}
