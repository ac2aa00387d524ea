package api

import rk.Body
import rk.POST
import tg.Completable
import yi.b0_2

interface TokenRevocationApi {

    /**
     * The path is relative, so the base URL this interface is built with decides which server
     * receives the revocation.
     */
    @POST("revoke")
    fun revokeToken(@Body body: b0_2): Completable
}
