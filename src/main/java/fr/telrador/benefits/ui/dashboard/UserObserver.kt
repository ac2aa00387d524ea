/*
 * Handles each User emission for a DashboardFragment by writing the greeting, then setting up or
 * tearing down APZ and mobility card data. For each product it subscribes to prefetched card
 * LiveData once, guarded by the fragment's apzLiveData and mobilityLiveData fields. When the user
 * loses the product, that field is cleared so a later emission can subscribe again. An
 * unsynchronized mobility account is merged into the card adapter as a MobilityCard with
 * hasMobilitySynchronized set to false.
 */
package fr.telrador.benefits.ui.dashboard

import app.wallet.ContributionObserver
import app.wallet.EquipmentPriorityComparator
import app.wallet.MobilityCardUpdater
import app.wallet.WalletCardAdapter
import fr.telrador.benefits.common.model.EquipmentCard
import fr.telrador.benefits.common.model.MobilityCard
import fr.telrador.benefits.common.model.telrador.ProductId
import fr.telrador.benefits.common.model.open.User
import fr.telrador.benefits.ui.common.tools.capitalizeWords
import kotlin.jvm.internal.FunctionReferenceImpl
import fr.telrador.benefits.R.string as StringIds

class UserObserver(receiver: Any?) : FunctionReferenceImpl(1, receiver, DashboardFragment::class.java, "handleUser",
    "handleUser(Lfr/telrador/benefits/common/model/open/User;)V", 0), (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        val user = value as User
        val fragment = receiver as DashboardFragment
        val firstName = user.firstName.capitalizeWords()
        fragment.binding!!.let {
            it.welcomeMessage.text = fragment.getString(StringIds.dashboard_hello, firstName)
        }
        if (user.hasApz) {
            // refreshAccount for APZ runs only when synchronized, whereas for mobility it runs
            // before the synchronized check.
            if (user.hasApzSynchronized) {
                val productViewModel = fragment.mobilityViewModel
                productViewModel.refreshAccount(ProductId.APZ)
                // The null check keeps repeated User emissions from adding a second observer on
                // the same data.
                if (fragment.apzLiveData == null) {
                    val liveData = productViewModel.prefetchCards(ProductId.APZ)
                    val observer = ContributionObserver(fragment)
                    // Null values are skipped, so ContributionObserver only receives non-null card
                    // data.
                    liveData.observe(fragment.viewLifecycleOwner) { it?.let(observer) }
                    fragment.apzLiveData = liveData
                }
            } else {
                fragment.binding!!.cvJaltebex.showManufacturingState()
            }
        } else {
            // Removing observers before dropping the reference stops further APZ updates, and the
            // null lets the check above subscribe again if APZ comes back.
            fragment.apzLiveData?.removeObservers(fragment.viewLifecycleOwner)
            fragment.apzLiveData = null
        }
        if (user.hasMobility) {
            fragment.mobilityViewModel.refreshAccount(ProductId.MOB)
            if (user.hasMobilitySynchronized) {
                if (fragment.mobilityLiveData == null) {
                    val liveData = fragment.mobilityViewModel.prefetchCards(ProductId.MOB)
                    val observer = MobilityCardUpdater(fragment, user)
                    liveData.observe(fragment.viewLifecycleOwner) { it?.let(observer) }
                    fragment.mobilityLiveData = liveData
                }
            } else {
                val card = MobilityCard(hasMobilitySynchronized = false)
                val adapter = fragment.cardsAdapter
                val updatedItems = listOf(card)
                // This is the same merge as the other card observers: the trailing
                // non-EquipmentCard item and the old MobilityCards give way to this one card
                // before sorting.
                synchronized(adapter) {
                    val items = mutableListOf<Any>()
                    items.addAll(adapter.items)
                    // The trailing non-card item is dropped before re-sorting
                    if (items.isNotEmpty() && items.last() !is EquipmentCard) {
                        items.removeLast()
                    }
                    items.removeAll(adapter.items.filterIsInstance<MobilityCard>().toSet())
                    items.addAll(updatedItems)
                    adapter.submitItems(adapter.withPlaceholder(items.sortedWith(EquipmentPriorityComparator())))
                }
            }
        } else {
            fragment.mobilityLiveData?.removeObservers(fragment.viewLifecycleOwner)
            fragment.mobilityLiveData = null
        }
        return Unit
    }
}
