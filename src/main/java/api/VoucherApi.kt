/*
 * Declares the Retrofit voucher calls for one employee: allocation rates, voucher rights, CESU
 * accounts and vouchers, and donation and swap requests. Reads return a Single of the decoded
 * body, and writes return a Completable with no body. Employee, product and allocation-rate ids
 * are inserted without URL-encoding. The CESU calls fix the product segment to CES in the path
 * instead of taking a productId. Their status query is written from the enum through Retrofit's
 * string conversion, by default its name.
 */
package api

import fr.telrador.benefits.common.model.telrador.TelradorAllocationRates
import fr.telrador.benefits.common.model.telrador.TelradorVoucherRights
import fr.telrador.benefits.common.model.telrador.PatchAllocationRatesBody
import fr.telrador.benefits.common.model.telrador.PostDonationBody
import fr.telrador.benefits.common.model.telrador.SwapRequestBody
import fr.telrador.benefits.common.model.open.CesuEVouchersAccount
import fr.telrador.benefits.common.model.open.CesuVoucher
import fr.telrador.benefits.common.model.open.CesuVouchers
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import io.reactivex.Completable
import io.reactivex.Single as o_2

interface VoucherApi {

    /**
     * Updates an allocation rate of a product.
     */
    @PATCH("voucher/v1/employees/{employeeId}/products/{productId}/allocationRates/{allocationRateId}")
    fun updateAllocationRate(
        @Path(value = "employeeId", encoded = true) employeeId: String,
        @Path(value = "productId", encoded = true) productId: String,
        @Path(value = "allocationRateId", encoded = true) allocationRateId: String,
        @Body patchAllocationRatesBody: PatchAllocationRatesBody
    ): Completable

    /**
     * Reads the voucher rights for the same employee and product pair that the allocation-rate
     * calls use.
     */
    @GET("voucher/v1/employees/{employeeId}/products/{productId}/voucherRights")
    fun getVoucherRights(
        @Path(value = "employeeId", encoded = true) employeeId: String,
        @Path(value = "productId", encoded = true) productId: String
    ): o_2<TelradorVoucherRights>

    /**
     * Get CESU account
     */
    @GET("voucher/v1/employees/{employeeId}/products/CES/accounts")
    fun getCesuAccounts(@Path(value = "employeeId", encoded = true) employeeId: String): o_2<CesuEVouchersAccount>

    /**
     * Get CESU vouchers
     */
    @GET("voucher/v1/employees/{employeeId}/products/CES/vouchers")
    fun getCesuVouchers(
        @Path(value = "employeeId", encoded = true) employeeId: String,
        @Query("status") status: CesuVoucher.Status, @Query("sort") sort: String
    ): o_2<CesuVouchers>


    /**
     * Gets the allocation rates of a product.
     */
    @GET("voucher/v1/employees/{employeeId}/products/{productId}/allocationRates")
    fun getAllocationRates(
        @Path(value = "employeeId", encoded = true) employeeId: String,
        @Path(value = "productId", encoded = true) productId: String
    ): o_2<TelradorAllocationRates>

    /**
     * Files a donation request for the product; only completion or failure comes back, not the
     * created request.
     */
    @POST("voucher/v1/employees/{employeeId}/products/{productId}/donationRequests")
    fun requestDonation(
        @Path(value = "employeeId", encoded = true) employeeId: String,
        @Path(value = "productId", encoded = true) productId: String, @Body bodyDcrDonation: PostDonationBody
    ): Completable

    /**
     * Files a swap request carrying bodyTRToBc; as with donations, nothing comes back beyond
     * completion or failure.
     */
    @POST("voucher/v1/employees/{employeeId}/products/{productId}/swapRequests")
    fun requestSwap(
        @Path(value = "employeeId", encoded = true) employeeId: String, @Path(value = "productId", encoded = true) productId: String,
        @Body bodyTRToBc: SwapRequestBody
    ): Completable

}
