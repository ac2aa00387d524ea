/*
 * Maps an optional city to a merchant-list stream, searching by the city's name, postal code and
 * the view model's merchant text.
 */
package app.storelocator

import app.merchant.search
import com.google.common.base.Optional
import fr.telrador.benefits.common.model.open.City
import fr.telrador.benefits.common.model.open.Merchant
import io.reactivex.Observable

internal class CityToResultMapper(private val viewModel: MerchantSearchViewModel) :
    (Optional<City>) -> Observable<List<Merchant>> {

    override fun invoke(optionalCity: Optional<City>): Observable<List<Merchant>> {
        return if (!optionalCity.isPresent) {
            // No city emits one empty list, not an empty stream, so subscribers still get a
            // result.
            Observable.just(emptyList())
        } else {
            val city = optionalCity.get()

            search(
                viewModel.merchantRepository,
                city = city.name,
                postalCode = city.postalCode,
                name = viewModel.merchantText
            )
        }
    }
}
