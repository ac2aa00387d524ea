/*
 * Extends MerchantSearchViewModel with the store locator's search state: loads around the user,
 * within a map area, or by a category query. Every load goes through loadMerchants, which disposes
 * the previous job and hands results to MerchantsListMapper to sort, store and filter. The flags
 * searchInProgress, hasMoreResults and hasPosition decide whether checking a category sends a new
 * query around the user or just refilters the merchants already loaded. City searches geocode the
 * city through the geo repository and publish the result in coordinates.
 */
package app.storelocator

import io.reactivex.Scheduler
import io.reactivex.Single
import app.ui.base.ListViewModel
import app.ui.components.MerchantCategoryIcons
import io.reactivex.disposables.Disposable
import com.google.android.gms.maps.model.LatLng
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
    merchantRepository: MerchantService,
    private val geoRepository: GeoRepository,
    referentialRepository: ReferentialRepository,
    lastMerchantSearchRepository: LastMerchantSearchStore,
    mainScheduler: Scheduler
) : MerchantSearchViewModel(merchantRepository,
        referentialRepository,
        lastMerchantSearchRepository, mainScheduler) {
    /**
     * Holds the last load started by loadMerchants. It is disposed of and cleared before a new load
     * or a name search.
     */
    var mCurrentJob: Disposable? = null

    /**
     * Receives null when the name searched is empty.
     */
    val lastSearchName = MutableLiveData<String>()

    val coordinates = MutableLiveData<Coordinates>()

    /**
     * Mutated in place by onCategoryChecked and cleared by a non-empty name search. categoryFilter
     * and getCategoryFilter return this same list, not a copy.
     */
    val categories: ArrayList<MerchantCategory> = ArrayList()

    enum class SearchMode : ListViewModel.Action {
        LOAD_RELATIVE_TO_USER_POSITION,
        LOAD_FOR_AREA,
        FILTER_BY_CATEGORIES;
    }

    /**
     * Set by loadForArea and cleared by onLastMerchantName.
     */
    var hasMoreResults = false

    /**
     * Set by onLastMerchantName; no method in this class clears it.
     */
    var searchInProgress = false

    /**
     * Becomes true on the first location received and stays true afterwards.
     */
    var hasPosition = false

    /** The categories checked, under the name that the chips' filter uses. */
    val categoryFilter get() = categories

    /** Whether the merchants shown are an area's: set by an area's load, cleared by a search. */
    val isSearchInArea get() = hasMoreResults

    /** Whether a city or a name was searched. */
    val isSearching get() = searchInProgress

    /** The merchants of the last search, before their category filter. */
    val allMerchants get() = merchants

    fun loadMerchantsInArea(latitude: Double, longitude: Double, radius: Int) = loadForArea(latitude, longitude, radius)

    override fun onLocationReceived(location: LatLng) {
        super.onLocationReceived(location)
        hasPosition = true
    }

    override fun getCategoryFilter(): List<MerchantCategory> = categories

    /**
     * Geocodes the city's name and postal code on the geo I/O scheduler and posts the coordinates
     * once the request succeeds. The returned Single emits those coordinates, not merchants.
     */
    override fun loadMerchantsForCity(city: City): Single<*> {
        val coordinatesRequest = geoRepository.geoApi.searchGeo(city.name, city.postalCode)
                .map(GeoToCoordinatesMapper).subscribeOn(geoRepository.ioScheduler)
        val onCoordinates = { value: Coordinates? -> coordinates.postValue(value) }
        return coordinatesRequest.doOnSuccess(onCoordinates)
    }

    override fun onLastMerchantName(lastMerchantName: String) {
        // The running load is disposed first so that it cannot post its results over the name
        // search.
        mCurrentJob?.dispose()
        mCurrentJob = null
        loading.postValue(false)
        hasMoreResults = false
        searchInProgress = true
        // A non-empty name drops every checked category, while an empty one posts null instead.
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
        mCurrentJob?.dispose()
        mCurrentJob = null
        // The mapper is built with resetError true, so the results are posted already filtered by
        // the checked categories.
        mCurrentJob = subscribeItem(
                merchants.map(MerchantsListMapper(this, true)),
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

        // Set right after the load starts, so a category check made from now on refilters instead
        // of querying around the user.
        if (!hasMoreResults) hasMoreResults = true
    }

    /** The map's query: a position and the categories checked. */
    data class SearchQuery(val latitude: Double? = null, val longitude: Double? = null, val categories: List<MerchantCategory>? = null)

    /**
     * Only the categories are filled in, and callers copy in a position. toList takes a snapshot,
     * so later chip changes do not alter a query already built.
     */
    val searchQuery get() = SearchQuery(categories = categories.toList())

    fun loadMerchants(query: SearchQuery, searchMode: SearchMode) = loadMerchants(
        merchantRepository.searchMerchants(query.latitude, query.longitude, categories = query.categories),
        searchMode
    )

    val showRefreshAreaButton = MutableLiveData<Boolean>()

    var hasMovedCamera = false

    /**
     * Checks or unchecks the categories of a chip's label. Around the user they are loaded again,
     * otherwise the merchants already loaded are filtered.
     */
    fun onCategoryChecked(label: Int, isChecked: Boolean) {
        // Several categories may share one label, and each of them is added or removed. The
        // contains check keeps the list free of duplicates.
        MerchantCategoryIcons.MERCHANT_ICON_BY_CATEGORY.filterValues { it == label }.keys.forEach { category ->
            if (isChecked && !categories.contains(category)) categories.add(category)
            else if (!isChecked) categories.remove(category)
        }
        // A new query is sent only around the user: with hasPosition true and no search or area
        // load, checking a chip reloads at lastUserLocation.
        if (!searchInProgress && !isSearchInArea && hasPosition) {
            loadMerchants(searchQuery.copy(latitude = lastUserLocation.latitude, longitude = lastUserLocation.longitude),
                SearchMode.FILTER_BY_CATEGORIES)
        } else {
            // Otherwise the last unfiltered merchants are refiltered. value is set directly, which
            // LiveData allows only on the main thread.
            merchantsEvent.value = filterMerchantsByCategory(merchants.orEmpty(), categories)
        }
    }
}
