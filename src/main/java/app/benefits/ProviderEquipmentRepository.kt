package app.benefits

import app.benefits.dao.ProviderRepository
import app.benefits.dao.providerAccessTokenSelector
import app.benefits.dao.providerProfileTypeSelector
import benefits.equipment.api.EquipmentApi
import fr.telrador.benefits.common.model.equipment.ListProvider
import fr.telrador.benefits.common.model.equipment.ProviderId
import fr.telrador.benefits.common.model.equipment.TokenInformation
import io.reactivex.Maybe
import io.reactivex.Scheduler
import io.reactivex.Single

/**
 * The providers' equipments and their access tokens: what the provider-profile database keeps,
 * and what the equipment API renews.
 */
class ProviderEquipmentRepository(
    val providerEquipmentAPI: EquipmentApi,
    val providerProfileDAO: ProviderRepository,
    val ioScheduler: Scheduler
) {

    /**
     * Fetches the user's equipments of every known provider as an employee and stores them, so
     * that the providers' LiveData updates.
     */
    fun getEquipments(): Single<ListProvider> =
        providerEquipmentAPI.getProviderEquipments("EMPLOYEE", ProviderId.values().joinToString(",") { it.name })
            .doOnSuccess { providerProfileDAO.updateProviders(it.items) }
            .subscribeOn(ioScheduler)

    /** The stored access token of a provider; empty when the provider or its token is unknown. */
    fun findAccessToken(providerId: ProviderId): Maybe<String> =
        Maybe.fromCallable { providerProfileDAO.findProvider(providerId.name)?.let(providerAccessTokenSelector) }

    /**
     * Renews a provider's access token: the request is made by tokenRequest with the provider's
     * stored profile type.
     */
    @Suppress("UNCHECKED_CAST")
    fun updateAccessToken(providerId: ProviderId, tokenRequest: (String) -> Single<*>): Single<TokenInformation> =
        Maybe.fromCallable { providerProfileDAO.findProvider(providerId.name)?.let(providerProfileTypeSelector) }
            .toSingle()
            .flatMap { profileType -> tokenRequest(profileType) as Single<TokenInformation> }
            .subscribeOn(ioScheduler)
}
