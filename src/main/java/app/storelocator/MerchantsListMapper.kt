/*
 * Sorts a loaded merchant list by distance and stores the full sorted list on the view model. It
 * then posts and returns that list, filtered by the view model's category filter when resetError
 * is true and unfiltered otherwise.
 */
package app.storelocator

import fr.telrador.benefits.common.model.open.Merchant

class MerchantsListMapper(
    private val viewModel: MerchantsViewModel,
    private val resetError: Boolean
) : (List<Merchant>) -> List<Merchant> {
    override fun invoke(
        lstMerchants: List<Merchant>
    ): List<Merchant> {
        val sortedMerchants = lstMerchants
            .sortedWith(MerchantDistanceComparator)
        viewModel.merchants = sortedMerchants
        val filteredList = if (resetError) {
            MerchantSearchViewModel.filterMerchantsByCategory(
                sortedMerchants,
                viewModel.getCategoryFilter()
            )
        } else sortedMerchants
        viewModel.merchantsEvent.postValue(filteredList)
        return filteredList
    }
}
