package app.wallet

import io.reactivex.Scheduler
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import app.livedata.SingleLiveEvent
import codec.ProviderLookup
import equipment.EquipmentTools
import fr.telrador.benefits.common.model.equipment.EquipmentId
import fr.telrador.benefits.ui.dashboard.MarketplaceUseCase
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
    /** The user's Comiteo provider, or null, once providers are stored. */
    val providerLiveData4 = MutableLiveData<Provider?>()
    /** The user's provider of Guest Club equipment, or null, once providers are stored. */
    val providerLiveData5 = MutableLiveData<Provider?>()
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

    /**
     * The provider of the user's Cado equipment, or null when no provider has one; read from the
     * stored providers themselves, so that a screen observing it alone gets them.
     */
    val providerLiveData: LiveData<Provider?> =
        equipmentsMediator.map { providers -> providers.firstOrNull { EquipmentTools.findCadoEquipment(it) != null } }

    /** The user's Comiteo provider, or null, read from the stored providers themselves. */
    val comiteoProvider: LiveData<Provider?> =
        equipmentsMediator.map { providers -> providers.firstOrNull { it.providerId == ProviderId.COMITEO } }

    /** The provider whose marketplace the dashboard offers: Comiteo, or one with Guest Club equipment. */
    val marketplaceProvider: LiveData<Provider?> = providerList.map { providers ->
        providers.firstOrNull {
            it.providerId == ProviderId.COMITEO || ProviderLookup.findEquipmentById(it, EquipmentId.GUEST_CLUB) != null
        }
    }

    /**
     * The provider of the user's CESU equipment (NIT), or null, once providers are stored; again
     * only when it changes, since each emission fills the personal information's form anew.
     */
    val nitProvider: LiveData<Provider?> = MediatorLiveData<Provider?>().apply {
        addSource(providerList) { providers ->
            if (providers.isNotEmpty()) value = providers.firstOrNull { it.providerId == ProviderId.NIT }
        }
    }.distinctUntilChanged()

    /** The request events under the names that the works council's link page observes. */
    val showDialogEvent get() = loadingEvent
    val requestEvent get() = successEvent
    val dismissEvent get() = errorEvent

    /** A user without a card asked for one, on the site's Bimpli card page (which the shell opens). */
    val preorderCardEvent = SingleLiveEvent<Unit>()

    fun preorderCard() {
        preorderCardEvent.value = Unit
    }

    /** The marketplace page that the user asked to open. */
    val marketplace = SingleLiveEvent<MarketplaceUseCase>()

    /** An unknown marketplace shows its error only when this is false. */
    var hasToDisplayError = false

    /** The Cado equipment's account as the dashboard's first Cado card shows it. */
    class CadoSummary(val amount: Float?, val cardNumber: String?, val isError: Boolean = false)

    // Loaded once the Cado provider is known, while observed
    private val mutableCado = MediatorLiveData<CadoSummary?>().apply {
        addSource(providerLiveData) { provider -> if (provider != null && value == null) loadCados() }
    }
    val cado: LiveData<CadoSummary?> = mutableCado

    init {
        resetProviderFlags()
    }

    /** Loads the Cado account from the equipment accounts; the user's own refresh counts as a token update. */
    fun loadCados(isUpdate: Boolean = false) {
        subscribeItem(
            providerEquipmentRepository.providerEquipmentAPI.getEquipmentAccounts()
                .subscribeOn(providerEquipmentRepository.ioScheduler)
                .doOnSuccess { list ->
                    val account = list.items.firstOrNull { !it.accountsCado.isNullOrEmpty() }
                    mutableCado.postValue(account?.let { CadoSummary(it.totalSpendingAvailable?.amount, it.accountsCado!!.first().card.number) })
                }
                .doOnError { mutableCado.postValue(CadoSummary(null, null, isError = true)) },
            if (isUpdate) RequestType.UPDATE_TOKEN else RequestType.EQUIPMENT_LOAD
        )
    }

    /** Loads the providers again, the CESU one among them. */
    fun loadCesu(isUpdate: Boolean = false) {
        subscribeItem(providerEquipmentRepository.getEquipments(), if (isUpdate) RequestType.UPDATE_TOKEN else RequestType.EQUIPMENT_LOAD)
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
