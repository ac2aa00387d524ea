/*
 * Replaces the view model's cards info with the given NIT card and the cado cards it already
 * holds, then returns the card unchanged so it can sit inside a chain.
 */
package app.listeners2

import fr.telrador.benefits.common.model.open.Card

class CardLoadedHandler(val viewModel: CardsViewModel) : (Card) -> Card {
    override fun invoke(card: Card): Card {
        viewModel.mutableCardsInfo.value =
                CardsInfo(card, viewModel.mutableCardsInfo.value?.cadoCards)
        return card
    }
}
