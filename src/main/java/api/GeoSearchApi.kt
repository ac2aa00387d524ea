/*
 * Sends a free-text city or postal code search, with a postcode filter, to the search path.
 */
package api

import fr.telrador.benefits.common.model.geo.Geo
import retrofit2.http.GET
import retrofit2.http.Query
import io.reactivex.Single as o_2

interface GeoSearchApi {
    @GET("search")
    fun searchGeo(@Query("q") cityOrPostCode: String, @Query("postcode") postCode: String): o_2<Geo>
}
