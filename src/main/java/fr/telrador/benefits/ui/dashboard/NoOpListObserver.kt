/*
 * Accepts any list and ignores it, for observers needing no reaction.
 */
package fr.telrador.benefits.ui.dashboard

object NoOpListObserver : (List<*>) -> Unit {
    override fun invoke(list: List<*>) {}
}
