package app.storelocator

import fr.telrador.benefits.common.model.open.City

/** Gives the "name postalCode" label of a city. */
internal class CityLabelMapper(
    private val viewModel: MerchantSearchViewModel,
) : (City) -> String {

    /**
     * Same "name postalCode" form that search matches typed city text against.
     */
    override fun invoke(city: City): String {
        return MerchantSearchViewModel.formatCity(city)
    }
}
