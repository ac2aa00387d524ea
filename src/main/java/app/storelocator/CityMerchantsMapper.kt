/*
 * Pairs the fixed city with each merchant list it receives, wrapping both in a CityWithMerchants
 * holder.
 */
package app.storelocator

import fr.telrador.benefits.common.model.open.City
import fr.telrador.benefits.common.model.open.Merchant

internal class CityMerchantsMapper(private val city: City) :
    (List<Merchant>) -> MerchantSearchViewModel.CityWithMerchants {

    override fun invoke(lstMerchants: List<Merchant>): MerchantSearchViewModel.CityWithMerchants {
        return MerchantSearchViewModel.CityWithMerchants(city, lstMerchants)
    }
}
