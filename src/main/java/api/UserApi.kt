package api

import fr.telrador.benefits.common.model.telrador.TelradorCguAcceptance
import fr.telrador.benefits.common.model.telrador.TelradorCguValidations
import fr.telrador.benefits.common.model.telrador.TelradorUser
import fr.telrador.benefits.common.model.telrador.PatchUserContactsBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import io.reactivex.Completable
import io.reactivex.Single as o_2

interface UserApi {


    /**
     * "me" resolves the user from the current session; acceptCgu and getCguValidations need the id
     * explicitly.
     */
    @GET("user/v1/users/me")
    fun getUser(): o_2<TelradorUser>

    @PATCH("user/v1/users/me/identityAndContacts")
    fun updateUserContacts(@Body patchUserContactsBody: PatchUserContactsBody): Completable

    /** A user's account by its id. */
    @GET("user/v1/users/{userId}")
    fun getUserAccount(@Path("userId") userId: String): o_2<TelradorUser>

    /** A user's contacts by its id, as the contacts' change sends them. */
    @GET("user/v1/users/{userId}/identityAndContacts")
    fun getUserContacts(@Path("userId") userId: String): o_2<PatchUserContactsBody>

    /**
     * userId lacks encoded = true, unlike the employee ids, so reserved characters in it are
     * escaped.
     */
    @POST("user/v1/users/{userId}/termsAndConditionsAcceptances")
    fun acceptCgu(
        @Path("userId") userId: String,
        @Body acceptation: TelradorCguAcceptance
    ): Completable

    /**
     * Only the latest acceptance is fetched, so older validations are not available through this
     * call.
     */
    @GET("user/v1/users/{userId}/termsAndConditionsAcceptances/latest")
    fun getCguValidations(@Path("userId") userId: String): o_2<TelradorCguValidations>

    /**
     * The server-side SSO session ends with a bodiless DELETE; the call reports only success or
     * failure. It carries the session's own authorization, as the stored state is already reset
     * when it goes out.
     */
    @DELETE("user/v1/users/me/logoutSso")
    fun logoutSso(@Header("Authorization") authorization: String): Completable
}
