package app.cards

import app.adapters.FunctionAdapter
import app.benefits.MappedFunction
import fr.telrador.benefits.common.model.open.Card
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnSuccess
import io.reactivex.rxjava3.internal.operators.single.SingleMap
import kotlin.jvm.internal.Lambda

class CardLoader(private val viewModel: CardViewModel) : Lambda<SingleMap<*, *>>(1), (Card) -> SingleMap<*, *> {

    override fun invoke(card: Card): SingleMap<*, *> {

        // The side effect runs on success before the map, so state updates first. The original
        // card is then emitted instead of the result.
        val cardSource = SingleDoOnSuccess(
				viewModel.employeeRepository.getCard(card.supplementaryPaymentId),
				FunctionAdapter(3, DortaVexStateUpdater(viewModel, card))
			).let { observable ->

				SingleMap(
					observable,
					MappedFunction(28, CardProvider(card))
				)
			}

        return cardSource
    }
}
