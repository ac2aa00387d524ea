/*
 * Filters and sorts a city list against the query through a shared helper, comparing each city's
 * "name postalCode" label as built by formatCity.
 */
package app.storelocator

import fr.telrador.benefits.common.model.open.City
import fr.telrador.benefits.ui.common.tools.filterAndSortAlphabeticalStartsWithThenContains

/** Filters and sorts cities against the query using their labels. */
internal class CityFilter(
    private val query: String,
    private val viewModel: MerchantSearchViewModel,
) : (List<City>) -> List<City> {

    override fun invoke(cities: List<City>): List<City> {
        // The view model is only handed on to the label mapper.
        return filterAndSortAlphabeticalStartsWithThenContains(
            cities,
            query,
            CityLabelMapper(viewModel)
        )
    }
}
