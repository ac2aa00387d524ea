/*
 * Declares the calls on a card holder's main card, which Retrofit turns into HTTP requests against
 * the base URL of the client that creates it; TelradorModules builds it from the API_TELRADOR
 * client. Calls that only report success or failure return Completable, while reads and the wallet
 * payload post return an Observable of the response converted to the named type. Every holderId is
 * marked encoded, so Retrofit puts it into the path as given, without escaping, and the caller
 * must pass it in path-safe form.
 */
package api

import fr.telrador.benefits.common.model.telrador.BlockCardRequestBody
import fr.telrador.benefits.common.model.telrador.TelradorCard
import fr.telrador.benefits.common.model.telrador.TelradorCardMigrationTransferBalanceRequestBody
import fr.telrador.benefits.common.model.telrador.TelradorCardRequests
import fr.telrador.benefits.common.model.telrador.TelradorCvvRequest
import fr.telrador.benefits.common.model.telrador.TelradorNumbersCardRequest
import fr.telrador.benefits.common.model.telrador.TelradorPinCode
import fr.telrador.benefits.common.model.telrador.TelradorValidCardMigrationHolderList
import fr.telrador.benefits.common.model.telrador.PostGoogleWalletOpc
import fr.telrador.benefits.common.model.telrador.ReissuePinCodeRequestBody
import fr.telrador.benefits.common.model.telrador.RequestGoogleWalletOpcBody
import fr.telrador.benefits.common.model.telrador.RequestPhysicalCardRequestBody
import fr.telrador.benefits.common.model.open.PatchContactlessBodyRequest
import io.reactivex.Completable
import io.reactivex.Observable
import org.threeten.bp.LocalDate
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface CardService {
    /**
     * The holder id is not a listed segment in EndpointCodes, so it drops out and the key is
     * GET:holder:v1:holders:cards:main, Ho_04.
     */
    @GET("holder/v1/holders/{holderId}/cards/main")
    fun getCard(@Path(value = "holderId", encoded = true) holderId: String): Observable<TelradorCard>

    /**
     * No holder appears in the path; the body carries the transfer details, and the key maps to
     * Ho_15.
     */
    @POST("holder/v1/balanceTransfers")
    fun transferBalance(@Body body: TelradorCardMigrationTransferBalanceRequestBody): Completable

    @GET("holder/v1/holders/{holderId}/cards/main/encryptedCardNumber/main")
    fun getEncryptedCardNumber(@Path(value = "holderId", encoded = true) holderId: String): Observable<TelradorNumbersCardRequest>

    @POST("holder/v1/holders/{holderId}/physicalCardRequests")
    fun requestPhysicalCard(
            @Path(value = "holderId", encoded = true) holderId: String,
            @Body body: RequestPhysicalCardRequestBody,
    ): Completable

    @POST("holder/v1/holders/{holderId}/cards/main/pinCodeReissueRequests")
    fun requestPinCodeReissue(
            @Path(value = "holderId", encoded = true) holderId: String,
            @Body body: ReissuePinCodeRequestBody
    ): Completable

    /**
     * Sends no body; the holder in the path alone selects the card, and the key maps to Ho_08.
     */
    @POST("holder/v1/holders/{holderId}/cards/main/cardUnblockingRequests")
    fun requestCardUnblocking(
            @Path(value = "holderId", encoded = true) holderId: String,
    ): Completable

    @POST("holder/v1/holders/{holderId}/cards/main/cardBlockingRequests")
    fun requestCardBlocking(
            @Path(value = "holderId", encoded = true) holderId: String,
            @Body body: BlockCardRequestBody
    ): Completable

    /**
     * Segments are kept in order, repeats included, so the key ends in main:pinCodes:main and maps
     * to Ho_11.
     */
    @GET("holder/v1/holders/{holderId}/cards/main/pinCodes/main")
    fun getPinCode(@Path(value = "holderId", encoded = true) holderId: String): Observable<TelradorPinCode>

    @PATCH("holder/v1/holders/{holderId}/cards/main")
    fun patchContactless(
            @Path(value = "holderId", encoded = true) holderId: String,
            @Body body: PatchContactlessBodyRequest
    ): Completable

    @GET("holder/v1/holders/{holderId}/cards/main/cvvCodes/main")
    fun getCvvCode(@Path(value = "holderId", encoded = true) holderId: String): Observable<TelradorCvvRequest>

    /**
     * Unlike the holder paths, these query values are escaped by Retrofit. Only holder, v1 and
     * holders survive the key rule, giving Ho_01.
     */
    @GET("holder/v1/holders")
    fun getValidCardMigrationHolders(
            @Query("cardNumber") cardNumber: String,
            @Query("expirationDate") expirationDate: String,
    ): Observable<TelradorValidCardMigrationHolderList>

    /**
     * Retrofit leaves out a null query value, so a null type sends no type parameter at all.
     */
    @GET("holder/v1/holders/{holderId}/cards/main/cardRequests")
    fun getCardRequests(
            @Path(value = "holderId", encoded = true) holderId: String,
            @Query("fromDate") fromDate: LocalDate,
            @Query("toDate") toDate: LocalDate,
            @Query("type") type: String?
    ): Observable<TelradorCardRequests>

    /**
     * The only POST here that returns a body; the rest complete without one.
     */
    @POST("holder/v1/holders/{holderId}/wallets/GOOGLEPAY/cards/main/payload")
    fun getGoogleWalletPayload(
            @Path(value = "holderId", encoded = true) holderId: String,
            @Body body: RequestGoogleWalletOpcBody,
    ): Observable<PostGoogleWalletOpc>
}
