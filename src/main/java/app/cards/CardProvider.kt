/*
 * Maps the payment lookup result back to the captured card. The result itself is ignored, so the
 * card passes through unchanged.
 */
package app.cards

import java.util.Optional
import fr.telrador.benefits.common.model.open.DortaVexCard
import fr.telrador.benefits.common.model.open.Card

class CardProvider(
	private val card: Card  ) : (Optional<DortaVexCard>) -> Card? {
	override fun invoke(result: Optional<DortaVexCard>): Card? {
		return card
	}
}
