package cado

import fr.telrador.benefits.common.model.cado.CadoCardWallet
import io.reactivex.functions.Function

/**
 * The cards tab's fallback for the gift cards (the tab passes 5): gift cards that can't be read,
 * as for a user without the gift card provider, are no gift cards.
 */
class CadoFunctions(private val index: Int) : Function<Throwable, List<CadoCardWallet>> {
    override fun apply(error: Throwable): List<CadoCardWallet> = emptyList()
}
