/*
 * Combines the optional NIT card and the cado card list into one CardsInfo and posts it to the
 * view model. An absent Optional becomes a null NIT card.
 */
package app.listeners2

import fr.telrador.benefits.common.model.cado.CadoCardWallet
import fr.telrador.benefits.common.model.open.Card
import com.google.common.base.Optional

class CardsCombiner(val viewModel: CardsViewModel) :
    (Optional<Card>, List<CadoCardWallet>) -> Unit {
    override fun invoke(
        nitCard: Optional<Card>,
        cadoCards: List<CadoCardWallet>
    ) {
        // postValue may be called off the main thread, and observers receive the value later on
        // the main thread.
        viewModel.mutableCardsInfo.postValue(CardsInfo(nitCard.orNull(), cadoCards))
    }
}
