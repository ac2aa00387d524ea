package app.listeners2

import fr.telrador.benefits.common.model.open.Card
import optional.Optional
import optional.Present

/**
 * Always yields Present, so a mapped card is never treated as absent.
 */
val CardMapper: (Card) -> Optional<Card> = { card ->
    Present(card)
}
