package app.cards

import fr.telrador.benefits.common.model.open.Card
import kotlin.jvm.internal.Lambda

class CardPublisher(private val viewModel: CardViewModel) : Lambda<Unit>(1), (Card?) -> Unit {

    /**
     * This uses setValue, which LiveData allows only on the main thread.
     */
    override fun invoke(card: Card?) {
        viewModel.mutableCard.value = card
    }
}
