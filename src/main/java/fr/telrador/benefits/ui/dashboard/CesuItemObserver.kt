/*
 * Puts the latest CesuCard into the dashboard card list, as a one-argument callable bound to a
 * DashboardFragment. While holding the adapter's lock, it copies the items, drops the trailing
 * non-EquipmentCard item and every existing CesuCard, and adds the new card. It then sorts with
 * EquipmentPriorityComparator and resubmits through withPlaceholder.
 */
package fr.telrador.benefits.ui.dashboard

import app.wallet.EquipmentPriorityComparator
import app.wallet.WalletCardAdapter
import fr.telrador.benefits.common.model.CesuCard
import fr.telrador.benefits.common.model.EquipmentCard
import kotlin.jvm.internal.FunctionReferenceImpl

class CesuItemObserver(receiver: Any?) : FunctionReferenceImpl(1, receiver, DashboardFragment::class.java, "observeCesuItem",
    "observeCesuItem(Lfr/telrador/benefits/common/model/CesuCard;)V", 0), (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        val card = value as CesuCard
        val adapter = (receiver as DashboardFragment).cardsAdapter
        val updatedItems = listOf(card)
        // Locking the adapter serializes this read, modify and submit step with the Cado and
        // mobility updates that lock the same adapter.
        synchronized(adapter) {
            val items = mutableListOf<Any>()
            items.addAll(adapter.items)
            // The trailing non-card item is dropped before re-sorting
            if (items.isNotEmpty() && items.last() !is EquipmentCard) {
                items.removeLast()
            }
            items.removeAll(adapter.items.filterIsInstance<CesuCard>().toSet())
            items.addAll(updatedItems)
            adapter.submitItems(adapter.withPlaceholder(items.sortedWith(EquipmentPriorityComparator())))
        }
        return Unit
    }
}
