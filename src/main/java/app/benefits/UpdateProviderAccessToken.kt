/*
 * Sends a provider token update for the profile type passed in, naming the provider by its name.
 */
package app.benefits

import fr.telrador.benefits.common.model.equipment.ProviderId
import fr.telrador.benefits.common.model.equipment.UpdateProviderTokenRequestBody
import io.reactivex.Single

class UpdateProviderAccessToken(private val equipmentRepository: ProviderEquipmentRepository,
                                private val providerId: ProviderId) : (String) -> Single<*> {
    override fun invoke(profileType: String): Single<*> {
        // The body carries only the profile type. doOnError just logs, so a failure still reaches
        // the subscriber.
        return equipmentRepository.providerEquipmentAPI
                .updateProviderToken(providerId.name, UpdateProviderTokenRequestBody(profileType))
                .doOnError(LogUpdateProviderAccessTokenError)
    }

}
