/*
 * Returns a new list of the merchants, ordered by a SortComparator built around the view model's
 * merchantDistanceComparator.
 */
package app.storelocator

import fr.telrador.benefits.common.model.open.Merchant

internal class MerchantNameSorter(private val viewModel: MerchantSearchViewModel) :
    (List<Merchant>) -> (List<Merchant>) {

    override fun invoke(lstMerchants: List<Merchant>): List<Merchant> {
        return lstMerchants.sortedWith(
            SortComparator(
                viewModel.merchantDistanceComparator
            )
        )
    }
}
