/*
 * Rebuilds the dashboard card list with a fresh mobility card for the given account, re-sorted by
 * priority. It then hands the card to the fragment when the user has no APZ synchronization.
 */
package app.wallet

import fr.telrador.benefits.common.model.EquipmentCard
import fr.telrador.benefits.common.model.MobilityCard
import fr.telrador.benefits.common.model.open.User
import fr.telrador.benefits.ui.dashboard.DashboardFragment
import app.product.AccountWithCard

/**
 * Updates the mobility card in the cards list
 */
internal class MobilityCardUpdater(
    private val fragment: DashboardFragment,
    private val user: User
) : (AccountWithCard) -> Unit {

    override fun invoke(it: AccountWithCard) {
        // A missing available amount shows as 0.
        var total : Float = it.account.totalSpendingAvailableVintage ?: 0.0f
        val pr = MobilityCard(
            total,
            it.card,
            it.account.expirationDate,
            true
        )
        val adapter = fragment.cardsAdapter
        val dashboardItems = listOf(pr)

        // Locking the adapter keeps concurrent rebuilds from interleaving reads and submissions of
        // its items.
        synchronized (adapter) {
            val oldList = ArrayList<Any>().apply {
                addAll(adapter.items)
                // A trailing entry that is not an EquipmentCard is dropped and every earlier
                // mobility card removed, so the list ends with exactly one mobility card, the new
                // one.
                if (isNotEmpty() && last() !is EquipmentCard) removeLast()
                removeAll(adapter.items.filterIsInstance<MobilityCard>().toSet())
                addAll(dashboardItems)
            }

            adapter
                .submitItems(
                    adapter.
                    withPlaceholder(
                        oldList.
                        sortedWith(
                            EquipmentPriorityComparator()
                        )
                    )
                )
        }
        when {
            user.hasApzSynchronized.not() -> { fragment.handleCardUpdate(it.card) }
        }
    }
}
