/*
 * Posts the received item's city name as the search title, or null when it has no city.
 */
package app.storelocator

class ClusterNameObserver(private val viewModel: MerchantSearchViewModel) :
    (MerchantSearchViewModel.CityWithMerchants) -> Unit {
    override fun invoke(clusterItemData: MerchantSearchViewModel.CityWithMerchants) {
        viewModel.searchTitle.postValue(clusterItemData.city?.name)
    }
}
