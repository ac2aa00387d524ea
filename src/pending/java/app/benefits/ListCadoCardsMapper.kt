package app.benefits

import fr.telrador.benefits.common.model.ListCadoCardsResult

internal object ListCadoCardsMapper : Function1<List<CadoCard>, tg.o_2<ListCadoCardsResult>> {
    /**
     * Any list, even an empty one, is reported with complete = true.
     */
    override fun invoke(cards: List<CadoCard>): tg.o_2<ListCadoCardsResult> =
        tg.o_2.g(ListCadoCardsResult(complete = true, cards = cards))
}
