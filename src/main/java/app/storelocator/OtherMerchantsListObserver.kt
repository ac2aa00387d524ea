/*
 * Replaces merchantResults with each merchant list it receives, assigning the value directly
 * rather than posting it.
 */
package app.storelocator

import fr.telrador.benefits.common.model.open.Merchant

internal class OtherMerchantsListObserver(private val viewModel: MerchantSearchViewModel) :
    (List<Merchant>) -> Unit {

    override fun invoke(selectedCityResults: List<Merchant>) {
        viewModel.merchantResults.value = selectedCityResults
    }
}
