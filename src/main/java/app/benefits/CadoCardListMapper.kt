/*
 * Turns a card list into a ListCadoCardsResult and fetches full details only for the cards that
 * are valid.
 */
package app.benefits

import io.reactivex.Single
import fr.telrador.benefits.common.model.ListCadoCardsResult
import fr.telrador.benefits.common.model.cado.TelradorCadoCardList

internal class CadoCardListMapper(private val cardRepository: CadoWalletRepository) : Function1<TelradorCadoCardList, Single<ListCadoCardsResult>> {
    override fun invoke(cardList: TelradorCadoCardList): Single<ListCadoCardsResult> {
        // No items gives isConfigured=false, and items with none valid gives isConfigured=true
        // with no cards passed. Otherwise each valid card is fetched by id and the results are
        // zipped, so 3 items with 2 valid make 2 getCard calls.
        return when {
            cardList.items.isEmpty() ->
                Single.just(ListCadoCardsResult(isConfigured = false))
            cardList.items.filter { it.isValid() }.isEmpty() ->
                Single.just(ListCadoCardsResult(isConfigured = true))
            else ->
                Single.zip(cardList.items.filter { it.isValid() }
                        .map { cardRepository.getCard(it.id) }, CadoCardsMapper::invoke)
                    .flatMap(ListCadoCardsMapper::invoke)
        }
    }
}
