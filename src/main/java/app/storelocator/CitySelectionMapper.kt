package app.storelocator

import com.google.common.base.Optional
import fr.telrador.benefits.common.model.open.City
import io.reactivex.Observable

internal class CitySelectionMapper(private val viewModel: MerchantSearchViewModel) :
    (Optional<City>) -> Observable<MerchantSearchViewModel.CityWithMerchants> {

    override fun invoke(optionalCity: Optional<City>): Observable<MerchantSearchViewModel.CityWithMerchants> {
        // With no city, the input is flagged invalid, and the stream completes without emitting,
        // which ends the search.
        return if (!optionalCity.isPresent) {
            // No city selected: flag the input as invalid.
            viewModel.errorState.postValue(MerchantSearchViewModel.ValidationError.INVALID)
            Observable.empty()
        } else {
            val city = optionalCity.get()
            // Unlike CityToResultMapper, this search applies the category filter; each list is
            // tagged with its city.
            val merchantObservable = viewModel.merchantRepository.searchMerchants(
                town = city.name,
                postCode = city.postalCode,
                categories = viewModel.getCategoryFilter(),
                merchantName = viewModel.merchantText
            )

            val resultMapper = CityMerchantsMapper(city)
            merchantObservable.map(resultMapper).toObservable()
        }
    }
}
