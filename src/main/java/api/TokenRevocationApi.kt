/*
 * Posts a caller-built raw body to revoke and only reports completion or failure.
 */
package api

import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Completable
import okhttp3.RequestBody as b0_2

interface TokenRevocationApi {

    @POST("revoke")
    fun revokeToken(@Body body: b0_2): Completable
}
