package boxes

import com.google.common.base.Optional
import fr.telrador.benefits.common.model.open.Card
import io.reactivex.functions.Function

/**
 * The cards tab's fallback for the meal card (the tab passes 7): a meal card that can't be read,
 * as for a user who has none, is no meal card, and the tab shows the other cards.
 */
class BoxesFunctions(private val index: Int) : Function<Throwable, Optional<Card>> {
    override fun apply(error: Throwable): Optional<Card> = Optional.absent()
}
