/*
 * Fetches legal texts: terms and conditions by issuer and product or by profile, legal notices and
 * GDPR notices. Each call asks for French through a fixed Accept-Language header and only reads,
 * returning the converted notice. Three calls are fixed to the BenefitApplicationMobile
 * application path.
 */
package api

import fr.telrador.benefits.common.model.telrador.TelradorLegalNotices
import fr.telrador.benefits.common.model.telrador.TelradorTermsAndCondition
import fr.telrador.benefits.common.model.telrador.TelradorTermsAndConditions
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

interface NoticeService {

    /**
     * Both ids drop out of the key, leaving
     * GET:product:v1:issuers:product:termsAndConditions:latest, which is Prod_06.
     */
    @GET("product/v1/issuers/{issuerId}/product/{productId}/termsAndConditions/latest")
    @Headers("Accept-Language: FR")
    fun getTermsAndConditions(
            @Path(value = "issuerId", encoded = true) issuerId: String,
            @Path(value = "productId", encoded = true) productId: String
    ): Observable<TelradorTermsAndCondition>

    /**
     * The key maps to Ap_06; the GDPR call below follows the same path shape and maps to Ap_15.
     */
    @GET("application/v1/applications/BenefitApplicationMobile/legalNotices/latest")
    @Headers("Accept-Language: FR")
    fun getLegalNotice(): Observable<TelradorLegalNotices>

    @GET("application/v1/applications/BenefitApplicationMobile/gdprNotices/latest")
    @Headers("Accept-Language: FR")
    fun getGdprNotice(): Observable<TelradorLegalNotices>

    /**
     * Both query values are marked encoded, so Retrofit sends them without escaping and the caller
     * must pass URL-safe text. The key maps to Ap_05.
     */
    @GET("application/v1/applications/BenefitApplicationMobile/termsAndConditions")
    @Headers("Accept-Language: FR")
    fun getTermsAndConditionsByProfile(
            @Query(value = "profileType", encoded = true) profile: String,
            @Query(value = "type", encoded = true) type: String
    ): Observable<TelradorTermsAndConditions>
}
