/*
 * Adapts the Card constructor into a function value that combines a card with an employee, as
 * CardAndEmployeeLoader's zip does.
 */
package app.benefits

import fr.telrador.benefits.common.model.telrador.TelradorCard
import fr.telrador.benefits.common.model.telrador.TelradorEmployee
import fr.telrador.benefits.common.model.open.Card

object CardMapper : (TelradorCard, TelradorEmployee) -> Card {

	override fun invoke(p1: TelradorCard, p2: TelradorEmployee): Card = Card(p1, p2)
}
