/*
 * Declares the Retrofit calls for one advance-payment user: reading the balance and creating a
 * payment, both returning a Single that emits the decoded body. The user id is inserted into the
 * path without URL-encoding, so callers must pass it already path-safe.
 */
package api

import fr.telrador.benefits.common.model.telrador.TelradorAmount
import fr.telrador.benefits.common.model.telbetra.TelbetraAdvancePaymentData
import fr.telrador.benefits.common.model.telbetra.TelbetraAdvancePaymentResult
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import io.reactivex.Single as o_2

interface AdvancePaymentApi {

    /**
     * Get balance
     */
    @GET("advancePayment/v1/advancePaymentUsers/{advancePaymentUserId}/balance")
    fun getBalance(@Path(value = "advancePaymentUserId", encoded = true) advancePaymentUserId: String): o_2<TelradorAmount>

    /**
     * Create advance payment
     */
    @POST("advancePayment/v1/advancePaymentUsers/{advancePaymentUserId}/advancePayments")
    fun createAdvancePayment(
        @Path(value = "advancePaymentUserId", encoded = true) advancePaymentUserId: String,
        @Body data: TelbetraAdvancePaymentData
    ): o_2<TelbetraAdvancePaymentResult>
}
