/*
 * Stores the looked-up payment card on the view model and derives the teaser state from it.
 */
package app.cards

import java.util.Optional
import fr.telrador.benefits.common.model.telrador.TelradorDortaVexStatus
import fr.telrador.benefits.common.model.open.DortaVexCard
import fr.telrador.benefits.common.model.open.Card

class DortaVexStateUpdater(
	private val viewModel: CardViewModel,
	private val card: Card  ) : (Optional<DortaVexCard>) -> Unit {
	override fun invoke(result: Optional<DortaVexCard>) {
		viewModel.dortaVexCard.value = result.orElse(null)
		// Branch order decides overlaps. A missing payment id or a CLOSED status gives TEASING
		// even if the card is not fully configured. An unconfigured ACTIVE card gives REENTERING
		// before PARAMETERS is checked. An empty result with an id set gives NONE, because null is
		// not in the array.
		val state = when {
			card.supplementaryPaymentId == null ||
				result.orElse(null)?.dortaVexStatus == TelradorDortaVexStatus.CLOSED
			-> CardViewModel.TeaserState.TEASING
			(result.orElse(null)?.isNotFullyConfigured() == true) -> CardViewModel.TeaserState.REENTERING
			(result.orElse(null)?.dortaVexStatus in arrayOf(
				TelradorDortaVexStatus.ACTIVE,
				TelradorDortaVexStatus.INACTIVE,
				TelradorDortaVexStatus.BLOCKED)) -> CardViewModel.TeaserState.PARAMETERS
			else -> CardViewModel.TeaserState.NONE
		}
		viewModel.dortaVexState.value = state
	}
}
