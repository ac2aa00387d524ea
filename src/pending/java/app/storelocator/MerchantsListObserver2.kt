/*
 * Takes a newly delivered merchant list and stores it on the fragment. It ends the loading state,
 * gives the list to the adapter and rebuilds the map clusters from it. Merchants that lack a
 * latitude or longitude still appear in the list but get no cluster item.
 */
package app.storelocator

import fr.telrador.benefits.common.model.open.Merchant
import fr.telrador.benefits.ui.spend.jaltebex.merchants.MerchantsFragment
import java.util.UUID

/**
 * Shows a new merchant list in the adapter and as cluster items on the map
 */
class MerchantsListObserver2(val merchantsFragment: MerchantsFragment) : (Any) -> Unit {
    override fun invoke(lstMerchants: Any) {
        merchantsFragment.lstMerchants = lstMerchants as List<Merchant>
        merchantsFragment.isLoading = false
        merchantsFragment.merchantsAdapter.setMerchants(null, lstMerchants)
        
        if (lstMerchants.isNotEmpty()) {
            val layoutManager = merchantsFragment.binding!!.recyclerView.layoutManager
            layoutManager?.p0(0) // Back to the first item
        }
        // Each cluster item gets a fresh random UUID, so items for the same merchant differ from
        // one delivery to the next.
        val clusterItems = lstMerchants.filter { it.hasLatitudeAndLongitude() }.map {
            MerchantClusterItem(
                it,
                it.latitude!!,
                it.longitude!!,
                UUID.randomUUID()
            )
        }.toMutableList()
        // The cached rendered markers and clusters are cleared before the new items are set and
        // rendered.
        merchantsFragment.renderedMarkers.clear()
        merchantsFragment.renderedClusters.clear()
        merchantsFragment.clusterItems = clusterItems
        merchantsFragment.renderClusters()
    }
}
