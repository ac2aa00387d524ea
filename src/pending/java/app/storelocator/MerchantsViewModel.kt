package app.storelocator

import io.reactivex.Scheduler
import io.reactivex.Single
import app.base.BaseViewModel
import app.benefits.GeoRepository
import app.benefits.GeoToCoordinatesMapper
import app.benefits.LastMerchantSearchStore
import app.benefits.MerchantService
import app.benefits.ReferentialRepository
import androidx.lifecycle.MutableLiveData
import fr.telrador.benefits.common.model.open.City
import fr.telrador.benefits.common.model.open.Coordinates
import fr.telrador.benefits.common.model.open.Merchant
import fr.telrador.benefits.common.model.open.MerchantCategory

class MerchantsViewModel(
    private val merchantRepository: MerchantService,
    private val geoRepository: GeoRepository,
    referentialRepository: ReferentialRepository,
    lastMerchantSearchRepository: LastMerchantSearchStore,
    mainScheduler: Scheduler
) : BaseMerchantsViewModel(merchantRepository,
        referentialRepository,
        lastMerchantSearchRepository, mainScheduler) {
    /**
     * Holds the last load started by loadMerchants. It is passed to yg.b_2.a and cleared before a
     * new load or a name search.
     */
    var mCurrentJob: bh.f_2? = null

    val lastSearchName = MutableLiveData<String>()

    val coordinates = MutableLiveData<Coordinates>()

    val loading = MutableLiveData<Boolean>().apply { value = false }

    val categories: ArrayList<MerchantCategory> = ArrayList()

    enum class SearchMode : BaseViewModel.RequestType {
        LOAD_RELATIVE_TO_USER_POSITION,
        LOAD_FOR_AREA,
        FILTER_BY_CATEGORIES;
    }

    var hasMoreResults = false

    var searchInProgress = false

    var hasPosition = false

    override fun getCategoryFilter(): List<MerchantCategory> = categories

    override fun loadMerchantsForCity(city: City): Single<*> {
        // The city is turned into coordinates by name and postal code on
        // geoRepository.ioScheduler. The result is posted to coordinates instead of loading
        // merchants here.
        val coordinatesRequest = hh.m_2(
                geoRepository.geoApi.getCoordinates(city.name, city.postalCode),
                GeoToCoordinatesMapper
        ).j(geoRepository.ioScheduler)
        val onCoordinates = { value: Coordinates -> coordinates.postValue(value) }
        return hh.g_2(coordinatesRequest, onCoordinates)
    }

    /**
     * Ends any running load. A non-empty name clears the category filter. An empty name posts
     * null, so observers see no last search.
     */
    override fun onLastMerchantName(lastMerchantName: String) {
        mCurrentJob?.let { yg.b_2.a(it) }
        mCurrentJob = null
        loading.postValue(false)
        hasMoreResults = false
        searchInProgress = true
        if (lastMerchantName.length > 0) {
            categories.clear()
            lastSearchName.postValue(lastMerchantName)
        } else {
            lastSearchName.postValue(null)
        }
        setAroundMeEnabled(false)
    }

    fun loadMerchants(
        merchants: Single<List<Merchant>>,
        searchMode: SearchMode
    ) {
        loading.postValue(false)
        mCurrentJob?.let { yg.b_2.a(it) }
        mCurrentJob = null
        // MerchantsListMapper with true applies the category filter to the results.
        mCurrentJob = execute(
                hh.m_2(merchants, MerchantsListMapper(this, true)),
                searchMode
        )
    }

    fun loadForArea(
        latitude: Double,
        longitude: Double,
        radius: Int
    ) {
        loadMerchants(
                merchantRepository.getMerchants(latitude, longitude, radius = when {
                    radius > 50000 -> 50000
                    radius < 1 -> 1
                    else -> radius
                }),
                SearchMode.LOAD_FOR_AREA
        )

        if (!hasMoreResults) hasMoreResults = true
    }
}
