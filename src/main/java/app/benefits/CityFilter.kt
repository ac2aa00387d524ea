/*
 * Keeps only the cities whose name doesn't end in " CEDEX" in any case, so "Lyon cedex" is
 * dropped.
 */
package app.benefits

import fr.telrador.benefits.common.model.telrador.TelradorCities
import fr.telrador.benefits.common.model.open.City

object CityFilter : (TelradorCities) -> List<City> {

    override fun invoke(cities: TelradorCities): List<City> {
        return cities.items.filterNot { city -> city.name.endsWith(" CEDEX", ignoreCase = true) }
    }
}
