/*
 * Fetches charities filtered by the productId query value; its endpoint key resolves to Ch_01.
 */
package api

import fr.telrador.benefits.common.model.telrador.TelradorCharities
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface CharityService {

    @GET("charity/v1/charities")
    fun getCharities(@Query("productId") produitId: String): Observable<TelradorCharities>
}
