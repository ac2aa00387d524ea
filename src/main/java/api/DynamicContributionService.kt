/*
 * Sends and lists dynamic contributions. One call posts a user's contribution and completes
 * without a body; the other fetches the mobile application's contributions, filtered by four query
 * values.
 */
package api

import fr.telrador.benefits.common.model.DynamicContributionUser
import fr.telrador.benefits.common.model.telrador.BimpliContributionItemList
import io.reactivex.Completable
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface DynamicContributionService {

    @POST("application/v1/users/{userId}/dynamicContributions")
    fun postDynamicContribution(@Path("userId") userId: Int,
                                @Body body: DynamicContributionUser
    ): Completable

    /**
     * BenefitApplicationMobile is not a listed segment, so the key is
     * GET:application:v1:applications:dynamicContributions, which maps to Ap_12.
     */
    @GET("application/v1/applications/BenefitApplicationMobile/dynamicContributions")
    fun getDynamicContributions(
            @Query("type") type: String,
            @Query("active") active: Boolean,
            @Query("screen") screen: String,
            @Query("equipments") equipments: String
    ): Observable<BimpliContributionItemList>
}
