package app.benefits

import io.reactivex.Single
import fr.telrador.benefits.common.model.CadoCard
import fr.telrador.benefits.common.model.ListCadoCardsResult

internal object ListCadoCardsMapper : Function1<List<CadoCard>, Single<ListCadoCardsResult>> {
    /**
     * Any list, even an empty one, is reported with isConfigured = true.
     */
    override fun invoke(cards: List<CadoCard>): Single<ListCadoCardsResult> =
        Single.just(ListCadoCardsResult(isConfigured = true, cards = cards))
}
