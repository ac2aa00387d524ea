package api

import fr.telrador.benefits.common.model.telrador.TelradorCities
import retrofit2.http.GET
import retrofit2.http.Query
import io.reactivex.Single as o_2

interface CitiesApi {
    /**
     * Gets the cities of a postal code.
     */
    @GET("referential/v1/cities")
    fun getCitiesByPostalCode(
        @Query("postalCode") postCode: String, @Query("sort") sort: String
    ): o_2<TelradorCities>

    /**
     * Gets the cities matching a city name.
     */
    @GET("referential/v1/cities")
    fun getCitiesByName(@Query("city") city: String): o_2<TelradorCities>
}
