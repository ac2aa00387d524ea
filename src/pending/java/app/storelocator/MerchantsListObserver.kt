/*
 * Assigns each received merchant list directly to the view model's cityResults value.
 */
package app.storelocator

import fr.telrador.benefits.common.model.open.Merchant

internal class MerchantsListObserver(private val viewModel: MerchantSearchViewModel) :
    (List<Merchant>) -> Unit {

    override fun invoke(cityResults: List<Merchant>) {
        viewModel.cityResults.value = cityResults
    }
}
