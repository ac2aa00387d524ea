/*
 * Wraps each card in a present Guava Optional, so the mapped card is never absent.
 */
package app.listeners2

import fr.telrador.benefits.common.model.open.Card
import com.google.common.base.Optional

val CardMapper: (Card) -> Optional<Card> = { card ->
    Optional.of(card)
}
