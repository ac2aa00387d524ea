package app.wallet

import fr.telrador.benefits.common.model.TelbetraCard

/**
 * Stateless predicate that is true only for TelbetraCard instances.
 */
internal object TelbetraCardFilter : (Any) -> Boolean {
    override operator fun invoke(p: Any): Boolean = p is TelbetraCard
}
