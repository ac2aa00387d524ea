/*
 * Signs in, opens the shell activity and switches its bottom navigation to the news tab, then
 * checks what that tab lists. Two cases are covered. Without a works council, the tab shows the
 * marketing articles and their detail pages. With one, joinTheWorksCouncil first adds the provider
 * to the backend's state, and openNews stores it through an earlier shell run. The tab then shows
 * headlines, offers that open in an outside page, paging, filters and tab pages. The backend's
 * call log confirms which requests went out.
 */
package fr.telrador.benefits.ui.news

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.tabs.TabLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.cse.news.CseHitAdapter
import app.cse.news.CseHitPagedAdapter
import app.cse.news.NewsCseFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonParser
import fr.telrador.benefits.R
import fr.telrador.benefits.ui.common.BenefitsNavigationActivity
import jaltebex.scroll.NewsHeadlinesFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.wallet.ProviderEquipmentViewModel
import app.benefits.ProviderEquipmentRepository
import io.reactivex.Single
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testing.AppTest

/** The news tab: the app's marketing articles, and the works council's offers for its members. */
class NewsTest : AppTest() {

    /**
     * Returns the shell with the news fragment it shows. When worksCouncil is true, a first shell
     * is started and torn down only after the provider profile store holds the provider with id
     * COMITEO, so the second shell finds it at its start. The second shell then waits for the
     * dashboard and, in that case, for the provider data in its view model before the tab is
     * selected.
     */
    private fun openNews(worksCouncil: Boolean = false): Pair<BenefitsNavigationActivity, NewsFragment> {
        signIn()
        if (worksCouncil) {
            // The tab reads the providers that the shell finds stored at its start: an earlier run
            // stored the works council's
            val earlier = Robolectric.buildActivity(BenefitsNavigationActivity::class.java).setup()
            val stored = koin<ProviderEquipmentRepository>().providerProfileDAO
            // The lookup runs inside a Single so that await can run it and return its result; the
            // wait repeats it until the store holds the entry.
            idleUntil { await(Single.fromCallable { stored.findProvider("COMITEO") != null }) }
            // Taking the first shell through pause, stop and destroy ends it before the second one
            // is built.
            earlier.pause().stop().destroy()
        }
        val shell = Robolectric.buildActivity(BenefitsNavigationActivity::class.java).setup().get()
        idleUntil { shell.isNavControllerInitialized() && shell.navController.currentDestination?.id == R.id.navigation_dashboard }
        // Without a works council the condition holds at once, so this wait only matters when the
        // provider data must load first.
        idleUntil { !worksCouncil || shell.getViewModel<ProviderEquipmentViewModel>().providerLiveData4.value != null }
        shell.requireViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = R.id.navigation_news
        idleUntil { shell.getCurrentFragment() is NewsFragment }
        return shell to shell.getCurrentFragment() as NewsFragment
    }

    /** Makes the user a member of a works council whose offers the stand-in searches. */
    private fun joinTheWorksCouncil() {
        // Appends to the items array already in the backend's state; the !! fails if that key was
        // never set. Must run before openNews, since the shell reads the providers when it starts.
        backend.state["api/equipment/v1/users/me/providerEquipments"]!!.asJsonObject.getAsJsonArray("items").add(JsonParser.parseString(
            """{"id": "COMITEO", "externalUser": {"id": "W-7001", "profileType": "EMPLOYEE"}, "externalCustomer": {"id": "C-3001"},
               "equipments": [{"id": "COMITEO", "name": "Works council", "url": "${backend.baseUrl}COMITEO"}]}"""))
    }

    /**
     * Reads only the rows currently laid out as children, not every adapter item. Throws if a row
     * lacks the view with that id.
     */
    private fun RecyclerView.texts(id: Int) = (0 until childCount).map { getChildAt(it).requireViewById<TextView>(id).text.toString() }

    @Test
    fun readTheMarketingArticlesAndFollowOneToAnother() {
        val (shell, news) = openNews()
        // Without a works council the tab shows the marketing articles alone
        val list = news.requireView().requireViewById<RecyclerView>(R.id.rv_news)
        // Two articles in the adapter, and at least one laid-out child so that getChildAt(0) below
        // has a row.
        idleUntil { list.adapter!!.itemCount == 2 && list.childCount > 0 }
        assertEquals("Cook", list.texts(R.id.title).first())

        list.getChildAt(0).requireViewById<View>(R.id.card_view).performClick()
        idleUntil { shell.navController.currentDestination?.id == R.id.navigation_news_bimpli_marketing_article_details }
        var article = shell.getCurrentFragment()!!.requireView()
        assertEquals("New recipes this week.", article.requireViewById<TextView>(R.id.tv_content).text.toString())

        // The other article is suggested below, and opens in its turn
        val others = article.requireViewById<RecyclerView>(R.id.rv_marketing)
        // Exactly one row: the other of the two articles.
        idleUntil { others.childCount == 1 }
        others.getChildAt(0).requireViewById<View>(R.id.card_view).performClick()
        // Waits on the shown content rather than on the destination, since the details destination
        // was already current before this click.
        idleUntil { shell.getCurrentFragment()?.view?.findViewById<TextView>(R.id.tv_content)?.text?.toString() == "Add your card to your phone's wallet." }
        article = shell.getCurrentFragment()!!.requireView()
        assertEquals("Pay by phone", article.requireViewById<TextView>(R.id.tv_title).text.toString())
    }

    @Test
    fun seeTheWorksCouncilsHeadlinesAndOpenAnOffer() {
        joinTheWorksCouncil()
        val (shell, news) = openNews(worksCouncil = true)
        // The headlines are a child fragment of the news fragment; their view must exist before
        // their lists can be read.
        idleUntil { news.childFragmentManager.fragments.any { it is NewsHeadlinesFragment && it.view != null } }
        val headlines = news.childFragmentManager.fragments.first { it is NewsHeadlinesFragment }.requireView()
        val offers = headlines.requireViewById<RecyclerView>(R.id.rv_cse)
        idleUntil { offers.adapter!!.itemCount == 3 && offers.childCount > 0 }
        // Compares the titles held by the adapter, so all three offers count, including any not
        // laid out as rows.
        assertEquals(listOf("Cinema tickets at 6 euros", "Your opinion on the holidays", "Ski weekend"), (offers.adapter as CseHitAdapter).hits.map { it.title })
        // The app's articles come beside them
        val articles = headlines.requireViewById<RecyclerView>(R.id.rv_marketing)
        idleUntil { articles.isShown && articles.adapter!!.itemCount == 2 }
        assertTrue(articles.isShown)

        // An offer opens on the works council's site with a fresh provider token
        offers.getChildAt(0).performClick()
        // peek leaves the intent queued, so the next line can take it with nextStartedActivity.
        idleUntil { shadowOf(shell.application).peekNextStartedActivity() != null }
        val page = shadowOf(shell.application).nextStartedActivity.data!!
        assertTrue(page.toString(), page.toString().endsWith("/.cms/content/O-1"))
        // Opening an offer must have sent a PUT for the provider's token, found in the backend's
        // call log.
        assertTrue(backend.calls.any { it.method == "PUT" && it.path == "api/equipment/v1/users/me/provider/COMITEO/token" })
    }

    @Test
    fun browseTheWorksCouncilsOffersPageByPageAndByType() {
        joinTheWorksCouncil()
        val offers = backend.state["cse/offers"]!!.asJsonArray
        // n runs from 4 to 45, adding 42 offers to the three already in the state, so the page
        // expects 3 + 42 = 45. Every added offer has typeContent article, the type the filter
        // later drops.
        for (n in 4..45) offers.add(JsonParser.parseString(
            """{"objectID": "O-$n", "clientId": "CSE-$n", "title": "Offer $n", "readableTypeContent": "Offer", "typeContent": "article",
               "publishedAt": "2026-12-06T08:00:00+01:00", "visual": {"mobileUrls": {"full": "https://cse.example.com/o.png"}}}"""))
        val (shell, news) = openNews(worksCouncil = true)
        idleUntil { news.childFragmentManager.fragments.any { it is NewsHeadlinesFragment && it.view != null } }
        // The headlines' "see all" turns to the offers' page
        news.childFragmentManager.fragments.first { it is NewsHeadlinesFragment }.requireView().requireViewById<View>(R.id.iv_cse).performClick()
        idleUntil { news.childFragmentManager.fragments.any { it is NewsCseFragment && it.view != null } }
        val page = news.childFragmentManager.fragments.first { it is NewsCseFragment }.requireView()
        val count = page.requireViewById<TextView>(R.id.tv_count)
        idleUntil { count.text.toString() == "45 offers" }

        // The first 40 offers come at once; reading near their end brings the next page
        val adapter = page.requireViewById<RecyclerView>(R.id.rv_news).adapter as CseHitPagedAdapter
        // The first page holds 40 of the 45 offers.
        idleUntil { adapter.itemCount == 40 }
        // Asking for index 39, the last loaded item, makes the paged list fetch the next page. The
        // remaining 5 bring the count to 45, and index 44 is the last offer added.
        adapter.currentList!!.loadAround(39)
        idleUntil { adapter.itemCount == 45 }
        assertEquals("Offer 45", adapter.currentList!![44]!!.title)
        // The last, short page ends them: nothing comes again
        adapter.currentList!!.loadAround(44)
        // The condition never holds, so the wait runs to its bound, giving any further page load
        // time to arrive before the count is checked.
        idleUntil(2) { false }
        assertEquals(45, adapter.itemCount)

        // Keeping the surveys alone narrows the search
        page.requireViewById<View>(R.id.bt_filters).performClick()
        idleUntil { shell.navController.currentDestination?.id == R.id.navigation_news_cse_filters }
        // The filter sheet is the last child fragment of the primary navigation fragment, shown as
        // a dialog.
        val sheet = shell.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.last() as DialogFragment
        // The dialog's views exist only once it is created, so the checkbox is looked for through
        // dialog?. until then.
        idleUntil { sheet.dialog?.findViewById<View>(R.id.cb_article) != null }
        sheet.requireDialog().requireViewById<View>(R.id.cb_article).performClick()
        sheet.requireDialog().requireViewById<View>(R.id.bt_apply).performClick()
        // The count text starts with the number of matching offers, here 1.
        idleUntil { count.text.startsWith("1 ") && adapter.itemCount == 1 }
        assertEquals(1, adapter.itemCount)
        assertEquals("Your opinion on the holidays", adapter.currentList!![0]!!.title)
    }

    @Test
    fun theTabsPagesShowNoUpArrow() {
        joinTheWorksCouncil()
        val (shell, news) = openNews(worksCouncil = true)
        val tabs = news.requireView().requireViewById<TabLayout>(R.id.tab_layout)
        // Three tabs are expected when the user belongs to a works council.
        idleUntil { tabs.tabCount == 3 }
        for (page in 0 until 3) {
            tabs.getTabAt(page)!!.view.performClick()
            // ViewPager2's fragment adapter tags its fragments "f" plus the item id, and the test
            // relies on that id being the page's position. The page's view must exist before the
            // toolbar is checked.
            idleUntil { news.childFragmentManager.findFragmentByTag("f$page")?.view != null }
            assertEquals(null, shell.requireViewById<Toolbar>(R.id.toolbar).navigationIcon)
        }
    }
}
