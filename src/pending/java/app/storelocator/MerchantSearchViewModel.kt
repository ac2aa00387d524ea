package app.storelocator

import io.reactivex.Scheduler
import io.reactivex.Single
import app.benefits.LastMerchantSearchStore
import app.benefits.MerchantService
import app.benefits.ReferentialRepository
import app.livedata.SingleLiveEvent
import app.ui.base.ListViewModel
import com.google.android.gms.maps.model.LatLng
import fr.telrador.benefits.common.model.open.City
import fr.telrador.benefits.common.model.open.LastMerchantSearch
import fr.telrador.benefits.common.model.open.Merchant
import fr.telrador.benefits.common.model.open.MerchantCategory

/**
 * Base view model for the merchant search flow: around-me and city searches
 * and loading of the merchant list.
 *
 * Subclasses can provide a category filter, a fallback load for a city
 * and react to the last searched merchant name.
 */
open class MerchantSearchViewModel(
    protected val merchantRepository: MerchantService,
    protected val referentialRepository: ReferentialRepository,
    private val lastMerchantSearchRepository: LastMerchantSearchStore,
    mainScheduler: Scheduler,
) : ListViewModel<MerchantSearchViewModel.SearchTask>(mainScheduler) {

    lateinit var valueAroundMe: String

    val aroundMeEnabled = androidx.lifecycle.v_2<Boolean>().apply {
        l(false)
    }

    val searchMode = androidx.lifecycle.v_2<SearchMode>().apply {
        l(SearchMode.AROUND_AND_LATEST)
    }

    lateinit var lastUserLocation: LatLng

    val cityQuery = androidx.lifecycle.v_2<String>()
    val merchantQuery = androidx.lifecycle.v_2<String>()

    val showCityOnlyMessage = SingleLiveEvent<Boolean>()
    val showMerchantSearchMessage = SingleLiveEvent<Boolean>()

    val loading = androidx.lifecycle.v_2<Boolean>().apply { l(false) }

    private var savedState: androidx.lifecycle.t_2? = null

    val errorState = androidx.lifecycle.v_2<ValidationError>()

    private var cityAutocompleteSubscription: bh.f_2? = null
    private var merchantAutocompleteSubscription: bh.f_2? = null

    val cityResults = androidx.lifecycle.v_2<List<City>>()
    val merchantResults = androidx.lifecycle.v_2<List<Merchant>>()
    val searchTitle = androidx.lifecycle.v_2<String>()

    val merchantsEvent = SingleLiveEvent<List<Merchant>>()
    private var merchants: List<Merchant>? = null

    protected open fun getCategoryFilter(): List<MerchantCategory>? {
        return null
    }

    private var currentSearchMode: SearchMode = SearchMode.AROUND_AND_LATEST
    private var lastSearchMode: SearchMode = SearchMode.AROUND_AND_LATEST

    enum class SearchTask : ListViewModel.Task {
        LOAD_AUTOCOMPLETE_CITY,
        LOAD_AUTOCOMPLETE_MERCHANT,
        SEARCH,
        GET_LAST_LOCATION,
        LOAD_LAST,
    }

    enum class ValidationError {
        REQUIRED,
        INVALID,
    }

    enum class SearchMode {
        AROUND_AND_LATEST,
        CITY_AUTOCOMPLETE,
        MERCHANT_AUTOCOMPLETE,
    }

    data class CityWithMerchants(
        val city: City?,
        val merchants: List<Merchant>
    )

    data class LocationText(
        val trimText: String,
        val withoutAroundMeText: String?,
    )

    fun updateSearchMode(
        rawQuery: String,
        resolvedMode: SearchMode
    ) {
        /**
         * Trimmed queries under three characters stay in AROUND_AND_LATEST. For example, " ab "
         * becomes "ab" (length 2), so resolvedMode is ignored.
         */
        val query = rawQuery.trim()
        val mode = if (query.length < 3) SearchMode.AROUND_AND_LATEST else resolvedMode
        /**
         * An unchanged mode is not written again.
         */
        if (mode != searchMode.d()) {
            searchMode.l(mode)
        }
    }

    fun setAroundMeEnabled(enabled: Boolean) {
        if (aroundMeEnabled.d() != enabled) {
            aroundMeEnabled.i(enabled)
        }

        if (enabled) {
            // The merchant message needs both texts to be non-empty. Any other combination shows
            // the city-only message.
            if (cityText.isNotEmpty() && merchantText.isNotEmpty()) {
                showMerchantSearchMessage.l(true)
            } else {
                showCityOnlyMessage.l(true)
            }
        }
    }

    /**
     * Finds the city matching the typed city text, first as "name postalCode",
     * then by name alone.
     */
    private fun findCityMatch(): Single<c4.b_2<City>> {
        // A full label match wins over a name-only match. So "Lyon 69001" picks that postal code
        // even when several cities share the name. Both comparisons ignore case.
        return referentialRepository
            .getCitiesByQuery(cityText)
            .h { cities: List<City> ->
                val city = cities
                    .firstOrNull { formatCity(it).equals(cityText, ignoreCase = true) }
                    ?: cities.firstOrNull { it.name.equals(cityText, ignoreCase = true) }

                if (city == null) c4.a_2.d else c4.c_2(city)
            }
    }

    protected var cityText: String = ""
    protected var merchantText: String = ""

    /**
     * Searches merchants around the user when the city text is the around-me value
     * and a location is known, otherwise in the matching city, then saves the search.
     */
    fun search() {
        // Merchant text alone is not enough: an empty city text stops the search with REQUIRED.
        if (cityText.isEmpty()) {
            errorState.l(ValidationError.REQUIRED)
            return
        }

        val hasMerchantQuery = merchantText.isNotEmpty()
        // valueAroundMe must be assigned before search(). Otherwise reading this lateinit property
        // throws UninitializedPropertyAccessException.
        val isAroundMeQuery = cityText.equals(valueAroundMe, ignoreCase = true)

        val pipeline: Single<CityWithMerchants> =
            if (isAroundMeQuery && this::lastUserLocation.isInitialized) {
                val loc = lastUserLocation

                // Around-me results carry no city. So they never get the fallback load and are
                // never saved as a last search.
                hh.m_2(
                    hh.g_2(
                        merchantRepository.searchMerchants(
                            latitude = loc.d,
                            longitude = lastUserLocation.e,
                            categories = getCategoryFilter(),
                            merchantName = merchantText
                        ),
                        AroundMeSearchObserver(this)
                    ),
                    MerchantsToCityResult
                )
            } else {
                // City text that matches no city still goes through this branch. Matching is left
                // to CitySelectionMapper.
                hh.g_2(
                    hh.i_2(findCityMatch(), CitySelectionMapper(this)),
                    ClusterNameObserver(this)
                )
            }

        subscribeItem(
            hh.g_2(
                hh.i_2(pipeline) { result: CityWithMerchants ->
                    val rawMerchants = result.merchants
                    // The category filter applies only when no merchant name was typed. A named
                    // merchant is kept whatever its category.
                    val shouldFilterNow = !hasMerchantQuery

                    // The nearest merchants come first. compareValues puts any null distance
                    // before all others.
                    val sortedMerchants = rawMerchants.sortedWith { first, second ->
                        compareValues(first.distance, second.distance)
                    }
                    merchants = sortedMerchants

                    val finalList = if (shouldFilterNow) {
                        filterMerchantsByCategory(sortedMerchants, getCategoryFilter())
                    } else {
                        sortedMerchants
                    }

                    merchantsEvent.i(finalList)

                    val city = result.city

                    // Only a city search that resolved a city but ended with no merchants asks the
                    // subclass for a fallback load.
                    if (
                        finalList.isEmpty() &&
                        !isAroundMeQuery &&
                        city != null
                    ) {
                        loadMerchantsForCity(city)
                            ?.let { cityMerchants -> hh.i_2(cityMerchants) { Single.just(result) } }
                    } else {
                        Single.just(result)
                    }
                }
            ) saveLastSearch@{ result: CityWithMerchants ->
                onLastMerchantName(merchantText)
                // onLastMerchantName runs before this check, so it also fires for searches that
                // are not saved.
                val city = result.city ?: return@saveLastSearch
                // An empty merchant name is stored as null, so a city-only search is an entry of
                // its own.
                val entry =
                    LastMerchantSearch(
                        cityName = city.name,
                        cityZipCode = city.postalCode,
                        lastMerchantName = merchantText.ifEmpty { null }
                    )

                // A null search list counts as no match, and a new entry is inserted.
                val existingLastSearch =
                    lastMerchantSearchRepository.lastMerchantSearches
                        ?.firstOrNull { item ->
                            item.equalsCityMerchant(
                                entry
                            )
                        }

                // A matching city/merchant pair is inserted again with its dateTime reassigned
                // rather than added as a duplicate.
                if (existingLastSearch != null) {
                    lastMerchantSearchRepository.lastMerchantSearchDAO.insert(
                        existingLastSearch.apply { dateTime = hk.f_2.I() })
                } else {
                    lastMerchantSearchRepository.lastMerchantSearchDAO.insertAll(
                        entry,
                    )
                }
            },
            SearchTask.SEARCH
        )
    }

    /**
     * Wraps around-me merchants with a null city.
     */
    object MerchantsToCityResult : (List<Merchant>) -> CityWithMerchants {
        override fun invoke(lstMerchants: List<Merchant>): CityWithMerchants {
            return CityWithMerchants(
                city = null,
                merchants = lstMerchants
            )
        }
    }

    /**
     * Returning null means no fallback load is made.
     */
    protected open fun loadMerchantsForCity(city: City): Single<*>? {
        return null
    }

    companion object {

        /**
         * For example, name "Lyon" and postalCode "69001" give "Lyon 69001". This is the label
         * matched in findCityMatch.
         */
        fun formatCity(city: City): String =
            city.name + ' ' + city.postalCode

        fun filterMerchantsByCategory(
            merchants: List<Merchant>,
            categories: List<MerchantCategory>?,
        ): List<Merchant> {
            // A null or empty category list disables filtering and returns the same list.
            if (categories.isNullOrEmpty()) return merchants

            return merchants.filter {
                it.category in categories
            }
        }

    }

    protected open fun onLastMerchantName(lastMerchantName: String) {}
}
