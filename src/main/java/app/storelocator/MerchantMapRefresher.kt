package app.storelocator

import com.google.android.gms.maps.model.LatLng
import fr.telrador.benefits.ui.common.tools.showAllPoints
import fr.telrador.benefits.ui.spend.jaltebex.merchants.MerchantsFragment
import fr.telrador.benefits.R.dimen as Dimens

/**
 * Fits the map to every merchant that has coordinates once merchants were loaded near the user,
 * filtered by category or searched.
 */
class MerchantMapRefresher(val merchantsFragment: MerchantsFragment) : (Any) -> Unit {
    /**
     * Only the two load modes and the search task listed here refit the map. Any other value, or a
     * fragment whose list is not set yet, leaves the camera unchanged.
     */
    override fun invoke(obj: Any) {
        if (obj in arrayOf(
                MerchantsViewModel.SearchMode.LOAD_RELATIVE_TO_USER_POSITION,
                MerchantsViewModel.SearchMode.FILTER_BY_CATEGORIES,
                MerchantSearchViewModel.SearchTask.SEARCH
            ) && merchantsFragment.hasMerchantList()
        ) {
            merchantsFragment.googleMap.showAllPoints(merchantsFragment.requireContext(),
                merchantsFragment.lstMerchants.filter {
                    it.hasLatitudeAndLongitude()
                }
                    .map {
                        // The !! reads depend on the filter above dropping merchants without
                        // coordinates.
                        LatLng(it.latitude!!, it.longitude!!)
                    },
                Dimens.store_locator_map_merchant_cluster_item_max_size
            )
            merchantsFragment.applyCameraPositionChange = false
        }
    }
}

// lstMerchants is lateinit and its isInitialized check can't be reached from outside the fragment
private fun MerchantsFragment.hasMerchantList(): Boolean =
    try {
        // Reading a lateinit property before it is assigned throws, so the read itself is the
        // check.
        lstMerchants
        true
    } catch (e: UninitializedPropertyAccessException) {
        false
    }
