/*
 * Holds the cards shown as pager pages and derives the page count from them once, at construction.
 */
package app.listeners2

import fr.telrador.benefits.common.model.cado.CadoCardWallet
import fr.telrador.benefits.common.model.open.Card

data class CardsInfo(
    val nitCard: Card? = null,
    val cadoCards: List<CadoCardWallet>? = null
) {
    val hasNitCard = nitCard != null
    /**
     * Example: a NIT card and 2 cado cards give count 3. Null cado cards count as 0.
     */
    val count = (if (hasNitCard) 1 else 0) + (cadoCards?.size ?: 0)
    val isEmpty = count == 0
}
