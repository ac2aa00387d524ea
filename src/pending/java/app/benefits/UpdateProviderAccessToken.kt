package app.benefits

import fr.telrador.benefits.common.model.equipment.ProviderId
import fr.telrador.benefits.common.model.equipment.UpdateProviderTokenRequestBody

class UpdateProviderAccessToken(private val equipmentRepository: ProviderEquipmentRepository,
                                private val providerId: ProviderId) : (String) -> tg.o_2<*> {
    /**
     * Unlike the equipment variant, the body carries only profileType and no token.
     */
    override fun invoke(profileType: String): tg.o_2<*> {
        // Failures are passed to LogUpdateProviderAccessTokenError, which only logs.
        return  hh.f_2(
            hh.a_2(equipmentRepository.providerEquipmentAPI
                .updateProviderToken(providerId.name, UpdateProviderTokenRequestBody(profileType))),
            LogUpdateProviderAccessTokenError)
    }

}
