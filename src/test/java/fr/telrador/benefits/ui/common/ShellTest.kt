/*
 * Drives the signed-in navigation activity under Robolectric: the bottom tabs, the toolbar's
 * notification and profile items, the help web pages, the offline screen, the PDF viewer and the
 * permission sheet. Each test opens the activity through openShell, then advances the main looper
 * with idle or idleUntil before it reads navController's current destination or the current
 * fragment's views. Connectivity is set through the shadow ConnectivityManager. Web navigation is
 * pushed on by calling the WebView client's history callback by hand, and launched browser intents
 * are read from the shadow application. Requests and stored data are checked through the shared
 * backend object.
 */
package fr.telrador.benefits.ui.common

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.benefits.navigation.BenefitsMenuFragment
import app.notification.NotificationsViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import com.github.barteksc.pdfviewer.PDFView
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.bottomnavigation.BottomNavigationView
import fr.telrador.benefits.R
import fr.telrador.benefits.ui.common.tools.handlePdfResult
import fr.telrador.benefits.ui.dashboard.DashboardFragment
import fr.telrador.benefits.ui.offline.OfflineFragment
import fr.telrador.benefits.ui.services.ServicesFragment
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import testing.AppTest
import java.time.Duration

/** The signed-in shell: its tabs, the offline screen, the PDF viewer and the permission rationale. */
class ShellTest : AppTest() {

    /**
     * Signs in before the activity is built, so the activity starts with a session. It then idles
     * for the default 500 ms so the first destination is settled before the caller asserts.
     */
    private fun openShell(): BenefitsNavigationActivity {
        signIn()
        return Robolectric.buildActivity(BenefitsNavigationActivity::class.java).setup().get().also { idle() }
    }

    /**
     * Runs millis / 100 steps of 100 ms of main-looper time, with a short real sleep between steps
     * so that work on other threads can post back. For example, 500 gives five steps and 250 gives
     * two; any value below 100 gives none.
     */
    private fun idle(millis: Long = 500) {
        repeat((millis / 100).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /**
     * Uses a non-null assertion, so reading it when no fragment is current throws right away
     * instead of failing later on a null.
     */
    private val BenefitsNavigationActivity.current: Fragment get() = getCurrentFragment()!!

    private fun BenefitsNavigationActivity.destination() = navController.currentDestination!!.id

    /**
     * Replaces the capabilities of the active network. When online, Wi-Fi transport is added; when
     * offline, the capabilities are left with no transport at all.
     */
    private fun setOnline(online: Boolean) {
        val manager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (online) shadowOf(capabilities).addTransportType(android.net.NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    @Test
    fun moveBetweenTheTabs() {
        val shell = openShell()
        val tabs = shell.requireViewById<BottomNavigationView>(R.id.bottom_navigation_view)
        assertEquals(R.id.navigation_dashboard, shell.destination())
        assertEquals(R.id.navigation_dashboard, tabs.selectedItemId)
        assertTrue(shell.current is DashboardFragment)
        assertEquals(View.VISIBLE, tabs.visibility)
        tabs.selectedItemId = R.id.navigation_my_services
        idle()
        assertTrue(shell.current is ServicesFragment)
        assertEquals(listOf("Home", "News", "Cards", "Merchants", "My services"),
            (0 until tabs.menu.size()).map { tabs.menu.getItem(it).title.toString() })
    }

    /**
     * Reads the private notificationBadge field by reflection. getDeclaredField looks only at
     * BenefitsMenuFragment itself, so the receiver must be that class or a subclass of it, or get
     * throws.
     */
    private val Fragment.badge: Any?
        get() = BenefitsMenuFragment::class.java.getDeclaredField("notificationBadge").apply { isAccessible = true }.get(this)

    @Test
    fun openTheProfileOrTheNotificationsFromTheMenu() {
        val shell = openShell()
        val toolbar = shell.requireViewById<Toolbar>(R.id.toolbar)
        // The shell loads the notifications: one of the two of the backend is unseen, and the
        // badge on the menu item counts it.
        val notifications = shell.getViewModel<NotificationsViewModel>()
        // Waits for both the counter and the end of loading, so the badge is read after the loaded
        // notifications have been counted.
        idleUntil { notifications.notificationCounter.value != null && notifications.loading.value == false }
        assertEquals(1, (shell.current.badge as BadgeDrawable).number)

        // Calls the activity's menu callback directly with the toolbar's item, passing 0 as the
        // feature id, rather than clicking the item's view.
        shell.onMenuItemSelected(0, toolbar.menu.findItem(R.id.options_menu_notifications))
        // The adapter holds 4 rows, but only 2 titles are expected below. mapNotNull drops every
        // position whose holder or title view is missing, so only rows that have a title view are
        // counted.
        idleUntil { shell.current.view?.findViewById<RecyclerView>(R.id.rv_other_notifications)?.adapter?.itemCount == 4 }
        assertEquals(R.id.navigation_notifications_fragment, shell.destination())
        val list = shell.current.requireView().requireViewById<RecyclerView>(R.id.rv_other_notifications)
        assertEquals(listOf("Your benefits, in one app.", "Your card is on its way."),
            (0 until list.adapter!!.itemCount).mapNotNull { position ->
                list.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<TextView>(R.id.title)?.text?.toString()
            })

        // Leaving the list tells the backend that the user saw the unread one.
        shell.navController.popBackStack()
        // Popping the list is what triggers the seen-report, so the test waits for a POST of any
        // kind before it filters by path.
        idleUntil { backend.calls.any { it.method == "POST" } }
        assertEquals(listOf("""{"contributionId":501,"releaseDate":"2026-12-01"}"""),
            backend.calls.filter { it.method == "POST" && it.path == "api/application/v1/users/1001/dynamicContributions" }.map { it.body })

        shell.onMenuItemSelected(0, toolbar.menu.findItem(R.id.options_menu_profile))
        idle()
        assertEquals(R.id.navigation_benefits_profile, shell.destination())
        assertEquals("Version 4.8.2", shell.current.requireView().requireViewById<TextView>(R.id.version).text.toString())
    }

    @Test
    fun theUpArrowOfAnInnerScreenGoesBack() {
        val shell = openShell()
        val toolbar = shell.requireViewById<Toolbar>(R.id.toolbar)
        // A tab has none
        assertEquals(null, toolbar.navigationIcon)
        // This test clicks the toolbar's action view, as a tap would, unlike the direct callback
        // used in the other tests.
        toolbar.requireViewById<View>(R.id.options_menu_profile).performClick()
        idle()
        assertEquals(R.id.navigation_benefits_profile, shell.destination())
        shell.tapUp()
        idle()
        assertEquals(R.id.navigation_dashboard, shell.destination())
    }

    /** The profile's help pages, once their page is asked for. */
    private fun BenefitsNavigationActivity.openHelpPages(): WebView {
        onMenuItemSelected(0, requireViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.options_menu_profile))
        idle()
        current.requireView().requireViewById<View>(R.id.help).performClick()
        idle()
        val web = requireViewById<WebView>(R.id.webview)
        // The page loads asynchronously after the destination opens, so the help pages are only
        // returned once the WebView has recorded a URL.
        idleUntil { shadowOf(web).lastLoadedUrl != null }
        return web
    }

    @Test
    fun readTheHelpPages() {
        val shell = openShell()
        val web = shell.openHelpPages()
        assertEquals(R.id.navigation_faq, shell.destination())
        // The single sign-on page with the user's token, then the help pages
        val page = shadowOf(web).lastLoadedUrl
        // The page URL is passed as the assertion message, so a failure prints it.
        assertTrue(page, page.startsWith("https://sso.example/login#") && "/dashboard/faq" in page)
        // The help pages' link to the CESU site opens it signed in with the CESU provider's token
        web.loadUrl("https://site.example/forceWebviewRedirect?redirectUri=cesu.example")
        // The URL is loaded and then the client's doUpdateVisitedHistory is called with it by
        // hand, so the app's own client reacts to that URL.
        shadowOf(web).webViewClient.doUpdateVisitedHistory(web, web.url, false)
        // peek leaves the intent in the queue; the next line's nextStartedActivity then takes it
        // out.
        idleUntil { shadowOf(shell.application).peekNextStartedActivity() != null }
        assertTrue(shadowOf(shell.application).nextStartedActivity.data.toString().startsWith("https://cesu.example.com/sso#token="))
        // A message sent from the help pages ends on the dashboard
        web.loadUrl("http://success")
        shadowOf(web).webViewClient.doUpdateVisitedHistory(web, web.url, false)
        idleUntil { shell.destination() == R.id.navigation_dashboard && shell.snackbarTexts().isNotEmpty() }
        assertEquals(R.id.navigation_dashboard, shell.destination())
        assertEquals(listOf("Your message is sent."), shell.snackbarTexts())
    }

    @Test
    fun aHelpPagesLinkThatCantBeSignedInIsTold() {
        val shell = openShell()
        val web = shell.openHelpPages()
        // The CESU provider is gone at the backend meanwhile: its token is refused, and the page says so
        backend.state["api/equipment/v1/users/me/providerEquipments"]!!.asJsonObject.getAsJsonArray("items").removeAll { it.asJsonObject.get("id").asString == "NIT" }
        web.loadUrl("https://site.example/forceWebviewRedirect?redirectUri=cesu.example")
        shadowOf(web).webViewClient.doUpdateVisitedHistory(web, web.url, false)
        idleUntil { shell.snackbarTexts().isNotEmpty() }
        assertTrue(shell.snackbarTexts().isNotEmpty())
        // null from peek shows that no activity was started for the refused link.
        assertEquals(null, shadowOf(shell.application).peekNextStartedActivity())
    }

    @Test
    fun seeTheOfflineScreenAndRetry() {
        val shell = openShell()
        // Going offline before navigating is what lets the navigation to the profile land on the
        // offline destination instead.
        setOnline(false)
        shell.navController.navigate(R.id.navigation_benefits_profile)
        idle()
        assertEquals(R.id.navigation_offline, shell.destination())
        assertTrue(shell.current is OfflineFragment)
        // The action bar keeps the title of the destination that was asked for, not the offline
        // screen's own title.
        assertEquals(shell.getString(R.string.title_profile), shell.supportActionBar!!.title)
        assertEquals(View.GONE, shell.requireViewById<View>(R.id.bottom_navigation_view).visibility)

        // Retry leaves the offline screen and the screen that led to it.
        setOnline(true)
        // Connectivity is restored before the retry. The expected landing is the dashboard, not
        // the profile that led to the offline screen.
        shell.requireViewById<View>(R.id.bt_retry).performClick()
        idle()
        assertEquals(R.id.navigation_dashboard, shell.destination())
    }

    @Test
    fun readAPdfThatAScreenHandsToTheViewer() {
        val shell = openShell()
        val document = "%PDF-1.4\n%%EOF\n".toByteArray()
        // A canceled result with non-empty bytes still opens the viewer. The PDF view is then
        // expected to hold exactly the same bytes.
        shell.current.handlePdfResult(ActivityResult(Activity.RESULT_CANCELED, null), document, R.id.navigation_pdf_viewer)
        idle()
        assertEquals(R.id.navigation_pdf_viewer, shell.destination())
        assertTrue(shell.current is PdfViewerFragment)
        assertArrayEquals(document, shell.current.requireView().requireViewById<PDFView>(R.id.pdf_view).document)

        // Nothing to show: a message, and the viewer isn't opened.
        shell.navController.popBackStack()
        // An OK result with an empty array is expected not to navigate, so the destination stays
        // on the dashboard after the pop.
        shell.current.handlePdfResult(ActivityResult(Activity.RESULT_OK, null), ByteArray(0), R.id.navigation_pdf_viewer)
        idle()
        assertEquals(R.id.navigation_dashboard, shell.destination())
    }

    @Test
    fun seeAPermissionRationaleAndCloseIt() {
        val shell = openShell()
        shell.navController.navigate(R.id.navigation_permission_rationale,
            Bundle().apply { putString("title", "Camera"); putString("content", "To scan your card.") })
        idle()
        // The sheet is looked for among both the current fragment's children and the nav host's
        // children. single() fails if it finds none or more than one.
        val sheet = shell.current.childFragmentManager.fragments.plus(
            shell.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments)
            .filterIsInstance<BimpliPermissionRationaleBottomSheetFragment>().single()
        val view = sheet.requireView()
        assertEquals("Camera", view.requireViewById<TextView>(R.id.title).text.toString())
        assertEquals("To scan your card.", view.requireViewById<TextView>(R.id.description).text.toString())

        view.requireViewById<View>(R.id.b_close).performClick()
        idle()
        // The check passes whether closing cleared the dialog or removed the fragment altogether.
        assertTrue((sheet as DialogFragment).dialog == null || !sheet.isAdded)
    }
}
