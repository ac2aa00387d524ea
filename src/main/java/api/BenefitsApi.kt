/*
 * Declares the Retrofit calls for employee, customer, recipe, supplementary-payment and
 * bank-detail resources, with paths resolved against the client's base URL. Calls that return data
 * give a Single that emits the decoded body or errors on a failed response. Calls that only change
 * state return a Completable that carries no body. Ids marked encoded = true go into the path as
 * given, so they must already be path-safe.
 */
package api

import fr.telrador.benefits.common.model.jalvilia.JalviliaFavoriteRecipe
import fr.telrador.benefits.common.model.jalvilia.JalviliaFavoriteRecipesList
import fr.telrador.benefits.common.model.telrador.CustomerProducts
import fr.telrador.benefits.common.model.telrador.EmployeeDonations
import fr.telrador.benefits.common.model.telrador.TelradorDortaVexCardBody
import fr.telrador.benefits.common.model.telrador.TelradorDortaVexCardResponse
import fr.telrador.benefits.common.model.telrador.TelradorDortaVexCards
import fr.telrador.benefits.common.model.telrador.TelradorDortaVexOpenResponse
import fr.telrador.benefits.common.model.telrador.TelradorDortaVexUpdateBody
import fr.telrador.benefits.common.model.telrador.TelradorDeliveryPoints
import fr.telrador.benefits.common.model.telrador.TelradorEligibilities
import fr.telrador.benefits.common.model.telrador.TelradorEmployee
import fr.telrador.benefits.common.model.telrador.TelradorOptions
import fr.telrador.benefits.common.model.telrador.TelradorProductHolderList
import fr.telrador.benefits.common.model.telrador.PatchEmployeeContactsBody
import fr.telrador.benefits.common.model.telrador.PutOptinBody
import fr.telrador.benefits.common.model.telrador.PutOptionBody
import fr.telrador.benefits.common.model.open.BankDetails
import fr.telrador.benefits.common.model.open.VerifyBankDetailsRequest
import fr.telrador.benefits.common.model.open.VerifyBankDetailsResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import io.reactivex.Completable
import io.reactivex.Single as o_2

interface BenefitsApi {

    /** A cacheControl of "no-cache" reads past the copy that CacheControlInterceptor keeps. */
    @GET("employee/v1/employees/{employeeId}")
    fun getEmployee(
        @Path(value = "employeeId", encoded = true) employeeId: String,
        @Header("Cache-Control") cacheControl: String? = null
    ): o_2<TelradorEmployee>

    /**
     * Eligibilities and products are read per customer, while options, donations and holders are
     * read per employee and product pair.
     */
    @GET("customer/v1/customers/{customerId}/eligibilities")
    fun getEligibilities(@Path(value = "customerId", encoded = true) customerId: String): o_2<TelradorEligibilities>

    @GET("customerProduct/v1/customers/{customerId}/products")
    fun getCustomerProducts(@Path(value = "customerId", encoded = true) customerId: String): o_2<CustomerProducts>

    /**
     * Lists the options of one product for the employee; updateOption then changes one of them by
     * its id.
     */
    @GET("employee/v1/employees/{employeeId}/products/{productId}/options")
    fun getOptions(
        @Path(value = "employeeId", encoded = true) employeeId: String,
        @Path(value = "productId", encoded = true) productId: String
    ): o_2<TelradorOptions>

    /**
     * The parameters run employee, option, product, unlike the path order. Retrofit binds them by
     * annotation name, but positional callers must follow this order.
     */
    @PUT("employee/v1/employees/{employeeId}/products/{productId}/options/{optionId}")
    fun updateOption(
        @Path(value = "employeeId", encoded = true) employeeId: String,
        @Path(value = "optionId", encoded = true) optionId: String,
        @Path(value = "productId", encoded = true) productId: String,
        @Body putOptionBody: PutOptionBody
    ): Completable

    /**
     * Both dates are plain strings passed through unchanged, so the caller sets their format.
     */
    @GET("employee/v1/employees/{employeeId}/products/{productId}/donations")
    fun getDonations(
        @Path(value = "employeeId", encoded = true) employeeId: String,
        @Path(value = "productId", encoded = true) productId: String,
        @Query("fromDate") fromDate: String,
        @Query("toDate") toDate: String
    ): o_2<EmployeeDonations>

    @GET("holder/v1/employees/{employeeId}/products/{productId}/holders")
    fun getHolders(
        @Path(value = "employeeId", encoded = true) employeeId: String,
        @Path(value = "productId", encoded = true) productId: String
    ): o_2<TelradorProductHolderList>

    /**
     * structureId is a non-null Int, so every call sends it.
     */
    @GET("customer/v1/customers/{customerId}/deliveryPoints")
    fun getDeliveryPoints(
        @Path(value = "customerId", encoded = true) customerId: String,
        @Query("structureId") structureId: Int
    ): o_2<TelradorDeliveryPoints>

    /**
     * Unlike the employee calls, the recipe calls take no user id and address users/me.
     */
    @GET("jalvilia/v1/users/me/recipes")
    fun getFavoriteRecipes(): o_2<JalviliaFavoriteRecipesList>

    /**
     * recipeId has no encoded flag, so Retrofit URL-encodes it; as an Int this changes nothing.
     */
    @DELETE("jalvilia/v1/users/me/recipes/{recipeId}")
    fun deleteFavoriteRecipe(@Path("recipeId") recipeId: Int): Completable

    /**
     * Saves with a PUT on the collection itself, so the recipe is identified only by its body.
     */
    @PUT("jalvilia/v1/users/me/recipes")
    fun saveFavoriteRecipe(@Body favoriteRecipe: JalviliaFavoriteRecipe): Completable

    /** Supplementary payment **/

    /**
     * Open a supplementary account
     */
    @POST("supplementaryPayment/v1/employees/{employeeId}/products/{productId}/supplementaryPayments")
    fun openSupplementaryPayment(
        @Path(value = "employeeId", encoded = true) employeeId: String,
        @Path(value = "productId", encoded = true) productId: String
    ): o_2<TelradorDortaVexOpenResponse>

    /**
     * Reads one supplementary payment by id and decodes the response as the cards model.
     */
    @GET("supplementaryPayment/v1/supplementaryPayments/{supplementaryPaymentId}")
    fun getSupplementaryPayment(
        @Path(value = "supplementaryPaymentId", encoded = true) supplementaryPaymentId: String
    ): o_2<TelradorDortaVexCards>

    /**
     * Update supplementary account info
     */
    @PATCH("supplementaryPayment/v1/supplementaryPayments/{supplementaryPaymentId}")
    fun updateSupplementaryPayment(
        @Path(value = "supplementaryPaymentId", encoded = true) supplementaryPaymentId: String,
        @Body telradorDortaVexUpdateBody: TelradorDortaVexUpdateBody
    )
            : Completable

    /**
     * Update main card
     */
    @PUT("supplementaryPayment/v1/supplementaryPayments/{supplementaryPaymentId}/cards/main")
    fun updateMainCard(
        @Path(value = "supplementaryPaymentId", encoded = true) supplementaryPaymentId: String,
        @Body telradorDortaVexCardBody: TelradorDortaVexCardBody
    ): o_2<TelradorDortaVexCardResponse>

    /**
     * Request refund
     */
    @POST("supplementaryPayment/v1/supplementaryPayments/{supplementaryPaymentId}/refunds")
    fun requestRefund(
        @Path(value = "supplementaryPaymentId", encoded = true) supplementaryPaymentId: String,
        @Body bankDetails: BankDetails
    ): Completable

    /**
     * A PATCH on the same employee resource that getEmployee reads, sending only the contacts
     * body.
     */
    @PATCH("employee/v1/employees/{employeeId}")
    fun patchEmployeeContacts(
        @Path(value = "employeeId", encoded = true) employeeId: String,
        @Body patchEmployeeContactsBody: PatchEmployeeContactsBody
    ): Completable

    /**
     * Sets one opt-in, named by optinId under the employee, and returns no body.
     */
    @PUT("employee/v1/employees/{employeeId}/optins/{optinId}")
    fun updateOptin(
        @Path(value = "employeeId", encoded = true) employeeId: String,
        @Path(value = "optinId", encoded = true) optinId: String,
        @Body optinBody: PutOptinBody
    ): Completable

    /**
     * Takes no path id; the request body alone says what to verify, and the Single emits the
     * verification outcome.
     */
    @POST("employee/v1/bankDetailsVerificationRequests/verify")
    fun verifyBankDetails(
        @Body verifyBankDetailsRequest: VerifyBankDetailsRequest
    ): o_2<VerifyBankDetailsResponse>
}
