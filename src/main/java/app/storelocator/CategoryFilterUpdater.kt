/*
 * Adds or removes the merchant categories linked to one icon value in the view model's category
 * filter, then refreshes the merchants shown. For each category whose icon value equals
 * filterValue, it updates the filter and then takes one of three paths. It reloads merchants in
 * the visible map area, reloads them around the user's position, or filters the merchants already
 * loaded. The visible bounds are read from googleMap on every pass, so the map must be ready when
 * this runs.
 */
package app.storelocator

import app.ui.components.MerchantCategoryIcons
import fr.telrador.benefits.ui.common.tools.distanceWith
import fr.telrador.benefits.ui.spend.jaltebex.merchants.MerchantsFragment

/**
 * Adds or removes the categories mapped to [filterValue], then reloads or refilters the merchants
 */
class CategoryFilterUpdater(
    val filterValue: Int,
    val merchantsFragment: MerchantsFragment,
    val addCategories: Boolean
) : () -> Unit {

    override fun invoke() {
        // Several categories can share one icon value, so the update and refresh run once per
        // matching category, and nothing happens when none match.
        MerchantCategoryIcons.MERCHANT_ICON_BY_CATEGORY.filterValues { it.toInt() == filterValue }.keys.forEach { category ->
            with(merchantsFragment) {
                val bounds = googleMap.projection.visibleRegion.latLngBounds
                // The radius for the area search is measured from the center of the visible region
                // to its northeast corner and is truncated to an Int below.
                val distanceToGetPointsForAMapHeight = bounds.center.distanceWith(bounds.northeast)
                val vm = viewModel
                val currentLat = userLatLng?.latitude
                val currentLng = userLatLng?.longitude
                val newLat = bounds.center.latitude
                val newLng = bounds.center.longitude
                val newRadius = distanceToGetPointsForAMapHeight.toInt()
                // A category is added or removed only when its membership would change, so the
                // filter never gets duplicates.
                if (addCategories && !vm.categoryFilter.contains(category)) {
                    vm.categoryFilter.add(category)
                } else if (!addCategories && vm.categoryFilter.contains(category)) {
                    vm.categoryFilter.remove(category)
                }
                when {
                    vm.isSearchInArea -> vm.loadMerchantsInArea(newLat, newLng, newRadius)
                    // A reload around the user happens only when the search is not in an area, no
                    // text search is running and both coordinates are known. Otherwise the loaded
                    // merchants are filtered locally, and a null allMerchants gives an empty list.
                    !vm.isSearching && currentLat != null && currentLng != null -> {
                        vm.loadMerchants(
                            vm.searchQuery.copy(
                                latitude = currentLat,
                                longitude = currentLng,
                                categories = vm.categoryFilter,
                            ), MerchantsViewModel.SearchMode.FILTER_BY_CATEGORIES
                        )
                    }
                    else -> {
                        vm.merchantsEvent.setValue(
                            MerchantSearchViewModel.filterMerchantsByCategory(vm.allMerchants ?: emptyList(), vm.categoryFilter)
                        )
                    }
                }
            }
        }
    }
}
