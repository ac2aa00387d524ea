/*
 * Tests MerchantsViewModel and the last-search stores directly from Koin, without any activity.
 * Each result is read by waiting on LiveData values or by blocking on a Single with await. Two
 * types are both named LastMerchantSearchStore, so the one from the dao package is aliased as
 * LastMerchantSearchDao. The recent-search tests read that DAO, while
 * onlyTheTenLatestSearchesAreKept also calls the app.benefits store before reading it.
 */
package fr.telrador.benefits.ui.spend.jaltebex

import app.benefits.LastMerchantSearchStore
import app.storelocator.MerchantsViewModel
import com.google.android.gms.maps.model.LatLng
import com.google.gson.JsonParser
import fr.telrador.benefits.common.model.open.LastMerchantSearch
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Test
import org.threeten.bp.LocalDateTime
import testing.AppTest
import app.benefits.dao.LastMerchantSearchStore as LastMerchantSearchDao

/** The merchants' search rules that the host's screens can't reach or show. */
class MerchantSearchRulesTest : AppTest() {

    @Test
    fun aroundMeSearchListsTheNearestMerchantsFirst() {
        signIn()
        val viewModel = koin<MerchantsViewModel>()
        // The calls are made in order: init, the received location, the "Around me" text, then
        // search.
        viewModel.init("Around me")
        viewModel.onLocationReceived(LatLng(45.7676, 4.8344))
        viewModel.onCityTextEntered("Around me")
        viewModel.search()
        idleUntil { viewModel.merchantsEvent.value != null }
        assertEquals(listOf("Fournil des Terreaux", "Halles Saint-Vincent", "Marché Rivoli", "Pain du Louvre"),
            viewModel.merchantsEvent.value!!.map { it.name })
        // The merchants are expected nearest first from the given point, and the title keeps the
        // "Around me" label.
        assertEquals("Around me", viewModel.searchTitle.value)
        // A search around the user is no city's: it isn't kept among the recent ones
        assertEquals(emptyList<LastMerchantSearch>(), await(koin<LastMerchantSearchDao>().getLastSearch().firstOrError()))
    }

    @Test
    fun onlyTheTenLatestSearchesAreKept() {
        val dao = koin<LastMerchantSearchDao>()
        val now = LocalDateTime.now()
        // The inserts run inside a Single's callable and are awaited, so all 11 rows are stored
        // before they are read.
        await(Single.fromCallable {
            for (i in 0 until 11) dao.addVarargs(LastMerchantSearch(cityName = "LYON", cityPostalCode = "69001", merchantName = "M$i", dateTime = now.plusMinutes(i.toLong())))
        })
        // The store's getLastSearches is called before the DAO is read, and the test expects it to
        // have trimmed the rows. M0 to M10 are stamped at now plus 0 to 10 minutes, so keeping the
        // ten newest, newest first, gives M10 down to M1 and drops M0.
        await(koin<LastMerchantSearchStore>().getLastSearches().firstOrError())
        val kept = await(dao.getLastSearch().firstOrError())
        assertEquals((10 downTo 1).map { "M$it" }, kept.map { it.merchantName })
    }

    @Test
    fun theTypedCitysMatchesAreListedAlphabetically() {
        signIn()
        // The referential answers in its own order
        backend.state["api/referential/v1/cities"] = JsonParser.parseString("""{"items": [
            {"city": "LYONNAIS", "postalCode": "69290", "latitude": 45.7, "longitude": 4.7},
            {"city": "LYON", "postalCode": "69001", "latitude": 45.7676, "longitude": 4.8344}]}""")
        val viewModel = koin<MerchantsViewModel>()
        viewModel.init("Around me")
        viewModel.onCityTextEntered("lyon")
        idleUntil { viewModel.cityResults.value != null }
        // The referential answered LYONNAIS first, yet LYON must come first.
        assertEquals(listOf("LYON", "LYONNAIS"), viewModel.cityResults.value!!.map { it.name })
    }
}
