/*
 * Searches merchants by position, place, category and name. Retrofit leaves out any query
 * parameter whose value is null, so latitude, longitude and distance are optional, while the
 * string filters are always sent.
 */
package api

import fr.telrador.benefits.common.model.telrador.TelradorMerchantLst
import retrofit2.http.GET
import retrofit2.http.Query
import io.reactivex.Single as o_2

interface MerchantSearchApi {

    @GET("merchant/v1/merchants")
    fun searchMerchants(
        @Query("latitude") latitude: Double?,
        @Query("longitude") longitude: Double?,
        @Query("city") city: String,
        @Query("postalCode") postCode: String,
        @Query("distance") distance: Int?,
        @Query("category") category: String,
        @Query("name") name: String
    ): o_2<TelradorMerchantLst>
}
