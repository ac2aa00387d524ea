/*
 * Drives the merchant search screen, from typed text to a saved search. Typed city and merchant
 * texts are trimmed into cityText and merchantText. Once a trimmed text reaches three characters,
 * updateSearchMode switches to autocomplete and a repository lookup posts into cityResults or
 * merchantResults. search() then queries merchants around lastUserLocation when the city text is
 * the around-me label, or else in the city resolved by findCityMatch. Results are sorted,
 * category-filtered when no merchant name was typed, posted to merchantsEvent and recorded as a
 * last search. init must run before any text handling or search, and subclasses hook in through
 * getCategoryFilter, loadMerchantsForCity and onLastMerchantName.
 */
package app.storelocator

import io.reactivex.Scheduler
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.common.base.Optional
import org.threeten.bp.LocalDateTime as ClientLocale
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

/** The base of the merchants' view models under the name that its Koin definition uses. */
typealias BaseMerchantsViewModel = MerchantSearchViewModel

/**
 * Base view model for the merchant search flow: around-me and city searches
 * and loading of the merchant list.
 *
 * Subclasses can provide a category filter, a fallback load for a city
 * and react to the last searched merchant name.
 */
open class MerchantSearchViewModel(
    internal val merchantRepository: MerchantService,
    protected val referentialRepository: ReferentialRepository,
    private val lastMerchantSearchRepository: LastMerchantSearchStore,
    mainScheduler: Scheduler,
) : ListViewModel<ListViewModel.Action>(mainScheduler) {

    /**
     * Set only by init; onCityTextEntered and search read it, so calling them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var valueAroundMe: String

    /**
     * Starts false, and setAroundMeEnabled posts a value only when it differs from the current
     * one.
     */
    val aroundMeEnabled = MutableLiveData<Boolean>().apply {
        value = false
    }

    /**
     * Starts at AROUND_AND_LATEST, is changed by updateSearchMode and is reset by the click
     * handlers.
     */
    val searchMode = MutableLiveData<SearchMode>().apply {
        value = SearchMode.AROUND_AND_LATEST
    }

    /**
     * Set by onLocationReceived; search checks isInitialized and uses the city path until a
     * location has arrived.
     */
    lateinit var lastUserLocation: LatLng

    /**
     * Text pushed into the search fields by the autocomplete and last-search click handlers.
     */
    val cityQuery = MutableLiveData<String>()
    val merchantQuery = MutableLiveData<String>()

    /**
     * One-shot messages raised by setAroundMeEnabled when it is turned on.
     */
    val showCityOnlyMessage = SingleLiveEvent<Boolean>()
    val showMerchantSearchMessage = SingleLiveEvent<Boolean>()

    val loading = MutableLiveData<Boolean>().apply { value = false }

    private var savedState: LiveData<*>? = null

    /**
     * Set to REQUIRED by a search with empty city text, and cleared to null on every city text
     * change.
     */
    val errorState = MutableLiveData<ValidationError>()

    /**
     * Each lookup is disposed before the next one starts, so only the latest query's response is
     * posted.
     */
    private var cityAutocompleteSubscription: Disposable? = null
    private var merchantAutocompleteSubscription: Disposable? = null

    val cityResults = MutableLiveData<List<City>>()
    val merchantResults = MutableLiveData<List<Merchant>>()
    val searchTitle = MutableLiveData<String>()

    /**
     * One-shot delivery of the final list, while merchants keeps the sorted list before category
     * filtering.
     */
    val merchantsEvent = SingleLiveEvent<List<Merchant>>()
    var merchants: List<Merchant>? = null

    /**
     * Null means no category filtering, since filterMerchantsByCategory returns its input
     * unchanged for null or empty.
     */
    internal open fun getCategoryFilter(): List<MerchantCategory>? {
        return null
    }

    private var currentSearchMode: SearchMode = SearchMode.AROUND_AND_LATEST
    private var lastSearchMode: SearchMode = SearchMode.AROUND_AND_LATEST

    /**
     * Keys passed with each request to the ListViewModel subscribe helpers and to setSearchTask.
     */
    enum class SearchTask : ListViewModel.Action {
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

    /**
     * City is null for around-me results, which makes saveLastSearch skip them.
     */
    data class CityWithMerchants(
        val city: City?,
        val merchants: List<Merchant>
    )

    /**
     * text is the trimmed city text; textWithoutAroundMe is the untrimmed remainder, non-null only
     * when the raw text began with the around-me label and went past it.
     */
    data class LocationText(
        val text: String,
        val textWithoutAroundMe: String?,
    )

    fun updateSearchMode(
        rawQuery: String,
        resolvedMode: SearchMode
    ) {
        val query = rawQuery.trim()
        /**
         * For example, "  Pa " trims to "Pa", which has length 2 and so stays AROUND_AND_LATEST;
         * "Par" takes resolvedMode.
         */
        val mode = if (query.length < 3) SearchMode.AROUND_AND_LATEST else resolvedMode
        /**
         * Assigns only on change, so observers are not sent the same mode again.
         */
        if (mode != searchMode.value) {
            searchMode.value = mode
        }
    }

    fun setAroundMeEnabled(enabled: Boolean) {
        if (aroundMeEnabled.value != enabled) {
            // postValue delivers later on the main thread, while the messages below are set at
            // once.
            aroundMeEnabled.postValue(enabled)
        }

        if (enabled) {
            // With both texts filled the merchant message is shown, otherwise the city-only one;
            // nothing is shown when disabling.
            if (cityText.isNotEmpty() && merchantText.isNotEmpty()) {
                showMerchantSearchMessage.value = true
            } else {
                showCityOnlyMessage.value = true
            }
        }
    }

    /**
     * Finds the city matching the typed city text, first as "name postalCode",
     * then by name alone.
     */
    private fun findCityMatch(): Single<Optional<City>> {
        // For example, "lyon 69001" matches the label "Lyon 69001" ignoring case; "lyon" alone
        // matches only by name, and only when no label matched.
        return referentialRepository
            .getCitiesByQuery(cityText)
            .map { cities: List<City> ->
                val city = cities
                    .firstOrNull { formatCity(it).equals(cityText, ignoreCase = true) }
                    ?: cities.firstOrNull { it.name.equals(cityText, ignoreCase = true) }

                // Wrapped in Optional because a Single cannot emit null.
                if (city == null) Optional.absent() else Optional.of(city)
            }
    }

    /** The nearest merchants first. compareValues puts any null distance before all others. */
    val merchantDistanceComparator = { first: Merchant, second: Merchant -> compareValues(first.distance, second.distance) }

    /**
     * Trimmed, with any leading around-me label removed; empty text blocks search.
     */
    protected var cityText: String = ""
    internal var merchantText: String = ""

    /**
     * Searches merchants around the user when the city text is the around-me value
     * and a location is known, otherwise in the matching city, then saves the search.
     */
    fun search() {
        if (cityText.isEmpty()) {
            errorState.value = ValidationError.REQUIRED
            return
        }

        val hasMerchantQuery = merchantText.isNotEmpty()
        // The around-me label is compared ignoring case, as typed text may differ in case.
        val isAroundMeQuery = cityText.equals(valueAroundMe, ignoreCase = true)

        // Without a known location, around-me text goes down the city path and is looked up like a
        // city name.
        val pipeline: Observable<CityWithMerchants> =
            if (isAroundMeQuery && this::lastUserLocation.isInitialized) {
                val loc = lastUserLocation

                merchantRepository.searchMerchants(
                    latitude = loc.latitude,
                    longitude = lastUserLocation.longitude,
                    categories = getCategoryFilter(),
                    merchantName = merchantText
                ).doOnSuccess(AroundMeTextObserver(this)::invoke).map(MerchantsToCityResult::invoke).toObservable()
            } else {
                findCityMatch().flatMapObservable(CitySelectionMapper(this)::invoke).doOnNext(ClusterNameObserver(this)::invoke)
            }

        // ignoreElements keeps only completion or error for subscribeCompletable, tracked under
        // SEARCH.
        subscribeCompletable(
            pipeline.flatMapSingle { result: CityWithMerchants ->
                    val rawMerchants = result.merchants
                    // Category filtering applies only when no merchant name was typed.
                    val shouldFilterNow = !hasMerchantQuery

                    // The nearest merchants come first.
                    val sortedMerchants = MerchantNameSorter(this@MerchantSearchViewModel)(rawMerchants)
                    // Stores the sorted list before category filtering.
                    merchants = sortedMerchants

                    val finalList = if (shouldFilterNow) {
                        filterMerchantsByCategory(sortedMerchants, getCategoryFilter())
                    } else {
                        sortedMerchants
                    }

                    merchantsEvent.postValue(finalList)

                    val city = result.city

                    // An empty city search with a resolved city asks the subclass for a fallback
                    // load; its value is dropped and the original result is re-emitted after it
                    // succeeds, and a null fallback passes the result through at once.
                    if (
                        finalList.isEmpty() &&
                        !isAroundMeQuery &&
                        city != null
                    ) {
                        loadMerchantsForCity(city)
                            ?.flatMap { Single.just(result) } ?: Single.just(result)
                    } else {
                        Single.just(result)
                    }
                }
            .doOnNext saveLastSearch@{ result: CityWithMerchants ->
                onLastMerchantName(merchantText)
                // onLastMerchantName has already run, so around-me results notify subclasses but
                // are not saved.
                val city = result.city ?: return@saveLastSearch
                val entry =
                    LastMerchantSearch(
                        cityName = city.name,
                        cityPostalCode = city.postalCode,
                        merchantName = merchantText.ifEmpty { null }
                    )

                // A missing searches list counts as no match; equalsCityMerchant decides whether
                // the same city and merchant pair is already stored.
                val existingLastSearch =
                    lastMerchantSearchRepository.lastMerchantSearches
                        ?.firstOrNull { item ->
                            item.equalsCityMerchant(
                                entry
                            )
                        }

                // A matching entry is passed to add with dateTime set to now, instead of adding
                // the new entry.
                if (existingLastSearch != null) {
                    lastMerchantSearchRepository.lastMerchantSearchDAO.add(
                        existingLastSearch.apply { dateTime = ClientLocale.now() })
                } else {
                    lastMerchantSearchRepository.lastMerchantSearchDAO.addVarargs(
                        entry,
                    )
                }
            }.ignoreElements(),
            SearchTask.SEARCH
        )
    }

    /**
     * Wraps an around-me merchant list with no city, so it shares the city path's result type.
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
     * The default null means no fallback load.
     */
    protected open fun loadMerchantsForCity(city: City): Single<*>? {
        return null
    }

    companion object {

        /**
         * For example, name "Lyon" and postal code "69001" give "Lyon 69001".
         */
        fun formatCity(city: City): String =
            city.name + ' ' + city.postalCode

        fun filterMerchantsByCategory(
            merchants: List<Merchant>,
            categories: List<MerchantCategory>?,
        ): List<Merchant> {
            // Null or empty categories return the same list unfiltered.
            if (categories.isNullOrEmpty()) return merchants

            return merchants.filter {
                // Membership uses the list's contains, so equals on MerchantCategory decides a
                // match.
                it.category in categories
            }
        }

    }

    /**
     * Called on every search result, with an empty string when no merchant name was typed.
     */
    protected open fun onLastMerchantName(lastMerchantName: String) {}

    /** The stored searches, newest first, shown under the search fields. */
    val lastMerchantSearches: LiveData<List<LastMerchantSearch>> =
        toLiveData(lastMerchantSearchRepository.getLastSearches(), emptyList(), SearchTask.LOAD_LAST)

    /** The location field's text at start: the around-me label. */
    val aroundMeText = MutableLiveData<String>()

    /**
     * Must be called before any text entry or search, since it sets the lateinit around-me label.
     */
    fun init(aroundMeText: String) {
        valueAroundMe = aroundMeText
        this.aroundMeText.value = aroundMeText
    }

    /**
     * Keeps the typed city and looks its name up from the third character. Text typed after the
     * around-me label replaces it in the field.
     */
    fun onCityTextEntered(rawText: String): LocationText {
        // For example, with label "Near" the raw text "Near Lyon" leaves " Lyon", which trims to
        // "Lyon"; raw "Near" or "Lyon" leaves null.
        val withoutAroundMe = rawText.takeIf { it != valueAroundMe && it.startsWith(valueAroundMe) }
            ?.removePrefix(valueAroundMe)
        cityText = (withoutAroundMe ?: rawText).trim()
        errorState.value = null
        updateSearchMode(cityText, SearchMode.CITY_AUTOCOMPLETE)
        cityAutocompleteSubscription?.dispose()
        // No lookup runs for text that equals the around-me label.
        if (searchMode.value == SearchMode.CITY_AUTOCOMPLETE && cityText != valueAroundMe) {
            cityAutocompleteSubscription = subscribeItem(
                referentialRepository.getCitiesByQuery(cityText).map(CityFilter(cityText, this)).doOnSuccess(cityResults::postValue),
                SearchTask.LOAD_AUTOCOMPLETE_CITY
            )
        }
        return LocationText(cityText, withoutAroundMe)
    }

    /** Keeps the typed merchant name and looks it up from the third character. */
    fun onMerchantTextEntered(rawText: String): String {
        // Unlike the city text, no around-me prefix is handled here.
        merchantText = rawText.trim()
        updateSearchMode(merchantText, SearchMode.MERCHANT_AUTOCOMPLETE)
        merchantAutocompleteSubscription?.dispose()
        if (searchMode.value == SearchMode.MERCHANT_AUTOCOMPLETE) {
            merchantAutocompleteSubscription = subscribeItem(
                merchantRepository.searchMerchants(merchantName = merchantText).doOnSuccess(merchantResults::postValue),
                SearchTask.LOAD_AUTOCOMPLETE_MERCHANT
            )
        }
        return merchantText
    }

    /**
     * Picking a suggestion resets the mode to AROUND_AND_LATEST, which leaves autocomplete.
     */
    fun onAutocompleteCityClick(city: City) {
        cityQuery.value = formatCity(city)
        searchMode.value = SearchMode.AROUND_AND_LATEST
    }

    fun onAutocompleteMerchantClick(merchant: Merchant, nearbyEnabled: Boolean) {
        merchantQuery.value = merchant.name
        searchMode.value = SearchMode.AROUND_AND_LATEST
    }

    /** Runs a stored search again. */
    fun onLastSearchClick(lastSearch: LastMerchantSearch) {
        // Builds the label the same way formatCity does.
        cityQuery.value = lastSearch.cityName + ' ' + lastSearch.cityPostalCode
        merchantQuery.value = lastSearch.merchantName.orEmpty()
        searchMode.value = SearchMode.AROUND_AND_LATEST
        // search() works from cityText and merchantText, which change only through
        // onCityTextEntered and onMerchantTextEntered.
        search()
    }

    open fun onLocationReceived(location: LatLng) {
        // Once set, around-me searches use this location.
        lastUserLocation = location
    }

    /** Marks a task as running, as the requests of the view model do. */
    fun setSearchTask(task: SearchTask) {
        // Adds the task to listState's current value, starting from empty when that value is null.
        listState.value = listState.value.orEmpty() + task
    }
}
