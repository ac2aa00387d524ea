package app.storelocator

class ClusterNameObserver(private val viewModel: MerchantSearchViewModel) :
    (MerchantSearchViewModel.CityMerchantsResult) -> Unit {
    override fun invoke(clusterItemData: MerchantSearchViewModel.CityMerchantsResult) {
        // The title becomes the cluster's city name, or null when it has no city.
        viewModel.searchTitle.value = clusterItemData.city?.name
    }
}
