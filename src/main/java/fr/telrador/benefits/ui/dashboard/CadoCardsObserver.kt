/*
 * Replaces the dashboard's Cado cards when a ListCadoCardsResult arrives, as a one-argument
 * callable bound to a DashboardFragment. While holding the adapter's lock, it copies the items and
 * swaps the old CadoCards for the new ones. It then sorts them with EquipmentPriorityComparator
 * and resubmits them through withPlaceholder.
 */
package fr.telrador.benefits.ui.dashboard

import app.wallet.EquipmentPriorityComparator
import app.wallet.WalletCardAdapter
import fr.telrador.benefits.common.model.CadoCard
import fr.telrador.benefits.common.model.EquipmentCard
import fr.telrador.benefits.common.model.ListCadoCardsResult
import kotlin.jvm.internal.FunctionReferenceImpl

class CadoCardsObserver(receiver: Any?) : FunctionReferenceImpl(1, receiver, DashboardFragment::class.java, "observeCadoCards",
    "observeCadoCards(Lfr/telrador/benefits/common/model/ListCadoCardsResult;)V", 0), (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        val result = value as ListCadoCardsResult
        val adapter = (receiver as DashboardFragment).cardsAdapter
        val updatedItems = result.cards
        synchronized(adapter) {
            val items = mutableListOf<Any>()
            items.addAll(adapter.items)
            // The trailing non-card item is dropped before re-sorting
            if (items.isNotEmpty() && items.last() !is EquipmentCard) {
                items.removeLast()
            }
            // Example: [a, c1, t] is [a, c1] after the trim and [a] here, new cards c2 and c3 give
            // [a, c2, c3] before sorting, and an empty result only removes Cado cards.
            items.removeAll(adapter.items.filterIsInstance<CadoCard>().toSet())
            items.addAll(updatedItems)
            adapter.submitItems(adapter.withPlaceholder(items.sortedWith(EquipmentPriorityComparator())))
        }
        return Unit
    }
}
