/*
 * Looks up the card tied to a card's supplementary payment, updates the view model's state from
 * the result, then yields the original card.
 */
package app.cards

import app.adapters.FunctionAdapter
import fr.telrador.benefits.common.model.open.Card
import io.reactivex.Single

class CardLoader(private val viewModel: CardViewModel) : (Card) -> Single<Card?> {

    override fun invoke(card: Card): Single<Card?> {

        val cardSource = viewModel.employeeRepository.getCard(card.supplementaryPaymentId)
            .map { java.util.Optional.of(it) }
            .onErrorReturnItem(java.util.Optional.empty())
            .observeOn(viewModel.mainScheduler)
            .doOnSuccess(
				FunctionAdapter(3, DortaVexStateUpdater(viewModel, card))
			)
            .map(CardProvider(card)::invoke)

        return cardSource
    }
}
