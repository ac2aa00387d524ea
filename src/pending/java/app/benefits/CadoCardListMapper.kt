package app.benefits

import fr.telrador.benefits.common.model.ListCadoCardsResult
import fr.telrador.benefits.common.model.cado.TelradorCadoCardList

internal class CadoCardListMapper(private val cardRepository: CadoWalletRepository) : Function1<TelradorCadoCardList, tg.o_2<ListCadoCardsResult>> {
    override fun invoke(cardList: TelradorCadoCardList): tg.o_2<ListCadoCardsResult> {
        return when {
            // An empty list is incomplete, while a list holding only invalid cards is complete
            // with no cards.
            cardList.items.isEmpty() ->
                tg.o_2.g(ListCadoCardsResult(complete = false))
            cardList.items.filter { it.isValid }.isEmpty() ->
                tg.o_2.g(ListCadoCardsResult(complete = true))
            else ->
                hh.i_2(
                    tg.o_2.m(CadoCardsMapper, *cardList.items.filter { it.isValid }
                        .map { cardRepository.cardAPI.getCardById(it.id).j(cardRepository.ioScheduler) }
                        .toTypedArray()),
                    ListCadoCardsMapper)
        }
    }
}
