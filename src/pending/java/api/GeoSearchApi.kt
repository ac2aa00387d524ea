package api

import fr.telrador.benefits.common.model.geo.Geo
import rk.GET
import rk.Query
import tg.o_2

interface GeoSearchApi {
    /**
     * Both parameters are non-null Strings, so a postcode must be given even when q holds a city
     * name.
     */
    @GET("search")
    fun searchGeo(@Query("q") cityOrPostCode: String, @Query("postcode") postCode: String): o_2<Geo>
}
