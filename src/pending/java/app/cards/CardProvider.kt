package app.cards

import app.common.Optional
import fr.telrador.benefits.common.model.open.DortaVexCard
import fr.telrador.benefits.common.model.open.Card
import kotlin.jvm.internal.Lambda

class CardProvider(
	private val card: Card  ) : Lambda<Card?>(1), (Optional<DortaVexCard>) -> Card? {
	/**
	 * The result is ignored; this returns the card captured at construction.
	 */
	override fun invoke(result: Optional<DortaVexCard>): Card? {
		return card
	}
}
