package app.storelocator

import app.merchant.search
import com.google.common.base.Optional
import fr.telrador.benefits.common.model.open.City
import io.reactivex.Observable

internal class CitySelectionMapper(private val viewModel: MerchantSearchViewModel) :
    (Optional<City>) -> Observable<MerchantSearchViewModel.CityMerchantsResult> {

    override fun invoke(optionalCity: Optional<City>): Observable<MerchantSearchViewModel.CityMerchantsResult> {
        // With no city, the input is flagged invalid, search mode is switched off, and the stream
        // completes without emitting.
        return if (!optionalCity.isPresent) {
            // No city selected: flag the input as invalid.
            viewModel.errorState.value = MerchantSearchViewModel.ValidationError.INVALID
            viewModel.setSearchMode(MerchantSearchViewModel.SearchTask.SEARCH, false)
            Observable.empty()
        } else {
            val city = optionalCity.get()
            // Unlike CityToResultMapper, this search applies the category filter; each list is
            // tagged with its city.
            val merchantObservable = search(
                viewModel.merchantRepository,
                city = city.name,
                postalCode = city.postalCode,
                categories = viewModel.getCategoryFilter(),
                name = viewModel.merchantText
            )

            val resultMapper = CityMerchantsMapper(city)
            merchantObservable.map(resultMapper)
        }
    }
}
