package app.wallet

import io.reactivex.Scheduler
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import equipment.EquipmentTools
import fr.telrador.benefits.common.model.equipment.EquipmentTokenId
import fr.telrador.benefits.common.model.equipment.ListProvider
import fr.telrador.benefits.common.model.equipment.Provider
import fr.telrador.benefits.common.model.equipment.ProviderId
import app.benefits.ProviderEquipmentRepository
import app.benefits.UpdateEquipmentAccessToken
import app.benefits.UpdateProviderAccessToken
import app.ui.base.ListViewModel

/**
 * ViewModel for the provider equipments
 */
class ProviderEquipmentViewModel(
    private val providerEquipmentRepository: ProviderEquipmentRepository,
    mainScheduler: Scheduler
) :  ListViewModel<ProviderEquipmentViewModel.RequestType>(mainScheduler) {

    enum class RequestType { EQUIPMENT_LOAD, UPDATE_TOKEN }

    /**
     * Fetches the access token of the given equipment of the provider
     */
    fun fetchEquipmentToken(
        provider: Provider,
        equipmentTokenId: EquipmentTokenId
    ): LiveData<String> {
        // A fresh LiveData is made for each call. It is set once: to the token, or to null when
        // the request fails or no token matches.
        val tokenLiveData = MutableLiveData<String>()

        providerEquipmentRepository
            .updateAccessToken(
                provider.providerId,
                UpdateEquipmentAccessToken(
                    providerEquipmentRepository,
                    provider.providerId,
                    equipmentTokenId.name
                )
            )
            .doOnError(
                TokenErrorHandler(
                    tokenLiveData,
                    equipmentTokenId,
                    provider
                )
            )
            .doOnSuccess(
                TokenMatcher(
                    tokenLiveData,
                    equipmentTokenId,
                    provider
                )
            )
            .also {
                subscribeItem(it, RequestType.UPDATE_TOKEN)
            }

        return tokenLiveData
    }

    /**
     * Fetches the access token of the provider
     */
    fun fetchProviderToken(
        provider: Provider
    ): LiveData<String> {
        // Same contract as fetchEquipmentToken: one token, or null on failure, but the error is
        // not logged.
        val tokenLiveData = MutableLiveData<String>()

        providerEquipmentRepository
            .updateAccessToken(
                provider.providerId,
                UpdateProviderAccessToken(
                    providerEquipmentRepository,
                    provider.providerId
                )
            )
            .doOnSuccess(
                AccessTokenHandler(
                    tokenLiveData,
                    provider
                )
            )
            .doOnError(
                TokenClearErrorHandler(
                    tokenLiveData
                )
            )
            .also {
                subscribeItem(it, RequestType.UPDATE_TOKEN)
            }

        return tokenLiveData
    }

    private val providerLiveData1 = MutableLiveData<Provider>()
    private val providerLiveData2 = MutableLiveData<Provider>()
    val providerLiveData3 = MutableLiveData<Provider>()
    private val providerLiveData4 = MutableLiveData<Provider>()
    private val providerLiveData5 = MutableLiveData<Provider>()
    private val providerLiveData6 = MutableLiveData<Provider>()
    private val providerLiveData7 = MutableLiveData<Provider>()

    /**
     * This must stay declared before init, because initializers and init blocks run in declaration
     * order and resetProviderFlags writes to it.
     */
    private var providerEnabledMap = HashMap<ProviderId, Boolean>()

    /**
     * A MediatorLiveData observes its source only while it has active observers. So
     * providerListLiveData updates only while equipmentsMediator is observed.
     */
    val equipmentsMediator = MediatorLiveData<List<Provider>>().apply {
        val transform = ProvidersLoadedObserver(this@ProviderEquipmentViewModel)
        addSource(
            providerEquipmentRepository.providerProfileDAO.providerDao
        ) {
            transform(ListProvider(it))
            value = it
        }
    }

    /**
     * Loaded providers
     */
    val providerListLiveData = MutableLiveData<List<Provider>>()

    /**
     * Read-only view for observers. Writes go through providerListLiveData.
     */
    val providerList: LiveData<List<Provider>> = providerListLiveData

    /** The provider of the user's Cado equipment, or null when no provider has one. */
    val providerLiveData: LiveData<Provider?> =
        providerList.map { providers -> providers.firstOrNull { EquipmentTools.findCadoEquipment(it) != null } }

    init {
        resetProviderFlags()
    }

    /**
     * Loads equipments
     */
    fun loadEquipments() {
        subscribeItem(providerEquipmentRepository.getEquipments(), RequestType.EQUIPMENT_LOAD)
    }

    /**
     * Resets flags
     */
    fun resetProviderFlags() {
        // Only these six keys are reset to false. Any other ProviderId entry keeps its value.
        providerEnabledMap[ProviderId.NIT] = false
        providerEnabledMap[ProviderId.LPC] = false
        providerEnabledMap[ProviderId.TC] = false
        providerEnabledMap[ProviderId.COMITEO] = false
        providerEnabledMap[ProviderId.GUEST_CLUB] = false
        providerEnabledMap[ProviderId.TELBETRA] = false
    }
}
