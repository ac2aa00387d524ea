package app.benefits

import io.reactivex.Single
import fr.telrador.benefits.common.model.ListCadoCardsResult
import fr.telrador.benefits.common.model.cado.TelradorCadoCardList

internal class CadoCardListMapper(private val cardRepository: CadoWalletRepository) : Function1<TelradorCadoCardList, Single<ListCadoCardsResult>> {
    override fun invoke(cardList: TelradorCadoCardList): Single<ListCadoCardsResult> {
        return when {
            // An empty list is incomplete, while a list holding only invalid cards is complete
            // with no cards.
            cardList.items.isEmpty() ->
                Single.just(ListCadoCardsResult(complete = false))
            cardList.items.filter { it.isValid }.isEmpty() ->
                Single.just(ListCadoCardsResult(complete = true))
            else ->
                hh.i_2(
                    Single.zip(CadoCardsMapper, *cardList.items.filter { it.isValid }
                        .map { cardRepository.cardAPI.getCardById(it.id).j(cardRepository.ioScheduler) }
                        .toTypedArray()),
                    ListCadoCardsMapper)
        }
    }
}
