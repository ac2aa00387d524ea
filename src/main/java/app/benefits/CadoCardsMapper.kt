package app.benefits

import fr.telrador.benefits.common.model.CadoCard
import fr.telrador.benefits.common.model.cado.TelradorCadoCard

internal object CadoCardsMapper : Function1<Array<*>, List<CadoCard>> {
    /**
     * Every element must be a TelradorCadoCard, or a ClassCastException is thrown.
     */
    override fun invoke(cards: Array<*>) = cards.map { (it as TelradorCadoCard).toCadoCard() }
}
