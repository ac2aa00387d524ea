/*
 * Retrofit interface for the equipment service, with every call returning an RxJava Single. Three
 * methods PUT to the same provider token path and differ only in the body type they send. Two GETs
 * list a provider's equipments for a profile type and list the user's equipment accounts.
 */
package benefits.equipment.api

import fr.telrador.benefits.common.model.equipment.GetSsoRequestBody
import fr.telrador.benefits.common.model.equipment.ListProvider
import fr.telrador.benefits.common.model.equipment.TokenInformation
import fr.telrador.benefits.common.model.equipment.UpdateEquipmentTokenRequestBody
import fr.telrador.benefits.common.model.equipment.UpdateProviderTokenRequestBody
import fr.telrador.benefits.common.model.equipment.account.EquipmentAccountsList
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import io.reactivex.Single as o_2

interface EquipmentApi {
    /**
     * providerId is marked encoded, so Retrofit inserts it into the path as given without
     * URL-encoding it; callers must pass text that is already encoded.
     */
    @PUT("equipment/v1/users/me/provider/{providerId}/token")
    fun updateProviderToken(
        @Path(value = "providerId", encoded = true) providerId: String,
        @Body body: UpdateProviderTokenRequestBody
    ): o_2<TokenInformation>

    @PUT("equipment/v1/users/me/provider/{providerId}/token")
    fun updateEquipmentToken(
        @Path(value = "providerId", encoded = true) providerId: String,
        @Body body: UpdateEquipmentTokenRequestBody
    ): o_2<TokenInformation>

    @PUT("equipment/v1/users/me/provider/{providerId}/token")
    fun updateSsoToken(
        @Path(value = "providerId", encoded = true) providerId: String,
        @Body body: GetSsoRequestBody
    ): o_2<TokenInformation>

    /**
     * Both query values are also marked encoded and are sent exactly as passed.
     */
    @GET("equipment/v1/users/me/providerEquipments")
    fun getProviderEquipments(
        @Query(value = "profileType", encoded = true) profileType: String,
        @Query(value = "provider", encoded = true) provider: String
    ): o_2<ListProvider>

    @GET("equipment/v1/users/me/equipementAccounts")
    fun getEquipmentAccounts(): o_2<EquipmentAccountsList>
}
