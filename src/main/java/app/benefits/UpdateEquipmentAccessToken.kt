/*
 * For a given profile type, sends this provider's equipment token update and logs the failure if
 * the call errors.
 */
package app.benefits

import io.reactivex.Single
import fr.telrador.benefits.common.model.equipment.ProviderId
import fr.telrador.benefits.common.model.equipment.UpdateEquipmentTokenRequestBody

class UpdateEquipmentAccessToken(private val equipmentRepository: ProviderEquipmentRepository,
                                 private val providerId: ProviderId,
                                 private val token: String) : (String) -> Single<*> {
    override fun invoke(profileType: String): Single<*> {
        // The provider is sent by name, with a body pairing the profile type and token. After
        // logging, the error still reaches the subscriber.
        return equipmentRepository.providerEquipmentAPI
                .updateEquipmentToken(providerId.name,
                    UpdateEquipmentTokenRequestBody(profileType, token))
                .doOnError(LogUpdateEquipmentTokenError)
    }
}
