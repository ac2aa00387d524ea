/*
 * Pushes a loaded card, or null, into the view model's mutable card LiveData.
 */
package app.cards

import fr.telrador.benefits.common.model.open.Card

class CardPublisher(private val viewModel: CardViewModel) : (Card?) -> Unit {

    override fun invoke(card: Card?) {
        viewModel.mutableCard.value = card
    }
}
