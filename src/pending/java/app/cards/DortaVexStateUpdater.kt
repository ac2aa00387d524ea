package app.cards

import app.common.Optional
import app.util.anyTrue
import fr.telrador.benefits.common.model.telrador.TelradorDortaVexStatus
import fr.telrador.benefits.common.model.open.DortaVexCard
import fr.telrador.benefits.common.model.open.Card
import kotlin.jvm.internal.Lambda

class DortaVexStateUpdater(
	private val viewModel: CardViewModel,
	private val card: Card  ) : Lambda<Unit>(1), (Optional<DortaVexCard>) -> Unit {
	override fun invoke(result: Optional<DortaVexCard>) {
		// An empty result stores null.
		viewModel.dortaVexCard.value = result.valueOrNull()
		// The first match wins: a missing supplementaryPaymentId or a CLOSED card shows TEASING
		// before REENTERING is checked. ACTIVE, INACTIVE and BLOCKED give PARAMETERS, and an empty
		// result is NONE.
		val state = when {
			anyTrue(
				card.supplementaryPaymentId == null,
				result.valueOrNull()?.dortaVexStatus == TelradorDortaVexStatus.CLOSED
			) -> CardViewModel.TeaserState.TEASING
			(result.valueOrNull()?.isNotFullyConfigured == true) -> CardViewModel.TeaserState.REENTERING
			(result.valueOrNull()?.dortaVexStatus in arrayOf(
				TelradorDortaVexStatus.ACTIVE,
				TelradorDortaVexStatus.INACTIVE,
				TelradorDortaVexStatus.BLOCKED)) -> CardViewModel.TeaserState.PARAMETERS
			else -> CardViewModel.TeaserState.NONE
		}
		viewModel.dortaVexState.value = state
	}
}
