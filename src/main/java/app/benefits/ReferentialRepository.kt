package app.benefits

import api.CitiesApi
import fr.telrador.benefits.common.model.open.City
import io.reactivex.Scheduler
import io.reactivex.Single

/**
 * For example, "coursive 54180" queries "coursive" and "bord 33" queries "bord". Digits in the
 * middle of a name are kept.
 */
class ReferentialRepository(
    private val referentialAPI: CitiesApi,
    private val ioScheduler: Scheduler
) {
    /**
     * Get cities by query
     *
     * @param cityQuery (ex coursive 54180 ou 33 ou bord)
     * @return les villes correspondantes, sans les CEDEX
     */
    fun getCitiesByQuery(cityQuery: String): Single<List<City>> =
        // trailing digits and whitespace are removed from the query
        referentialAPI.getCitiesByName(cityQuery.dropLastWhile { it.isDigit() || it.isWhitespace() })
            .map(CityFilter)
            .subscribeOn(ioScheduler)

    /**
     * Get the cities of a postal code, without the CEDEX ones; an unknown postal code fails (404).
     */
    fun getCitiesByPostalCode(postalCode: String): Single<List<City>> =
        referentialAPI.getCitiesByPostalCode(postalCode, "name")
            .map(CityFilter)
            .subscribeOn(ioScheduler)
}
