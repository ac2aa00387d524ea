/*
 * Follows one user journey through the app shell under Robolectric. It turns on the wip_telbetra
 * flag with a remote-config file, marks customer C-3001 eligible in the backend state, signs in,
 * waits for the dashboard's Telbetra tile, taps it, and makes the provider's page reach the
 * success address. The backend state is changed in the middle of the test, so the reads that
 * follow the success address return the linked provider, its account and a balance. tiles() is
 * evaluated again inside each wait because the adapter's items change as loads complete.
 */
package fr.telrador.benefits.ui.addproduct

import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import app.benefits.UserRepository
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.JsonParser
import fr.telrador.benefits.R
import fr.telrador.benefits.common.model.TelbetraCard
import fr.telrador.benefits.ui.common.BenefitsNavigationActivity
import fr.telrador.benefits.ui.dashboard.DashboardFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testing.AppTest

/** Linking a salary-advance account from the dashboard's tile, through the provider's page. */
class TelbetraLinkTest : AppTest() {

    @After
    fun noFlags() {
        // Clearing the property keeps the flag from reaching other tests.
        System.clearProperty(FirebaseRemoteConfig.FILE_PROPERTY)
    }

    @Test
    fun linkTheSalaryAdvanceAccount() {
        val config = java.io.File.createTempFile("remote-config", ".properties").apply { deleteOnExit() }
        config.writeText("""features={"features":[{"key":"wip_telbetra","isEnabled":true}]}""")
        System.setProperty(FirebaseRemoteConfig.FILE_PROPERTY, config.path)
        // This eligibility entry and the flag are the two things the test sets up before it waits
        // for the Telbetra tile.
        backend.state["api/customer/v1/customers/C-3001/eligibilities"] =
            JsonParser.parseString("""{"items": [{"id": 1, "featureCode": "TELBETRA"}]}""")
        signIn()
        // Waiting for the cached user before the activity starts means the dashboard opens with
        // that user.
        await(koin<UserRepository>().getCachedAuthenticatedUser())
        val shell = Robolectric.buildActivity(BenefitsNavigationActivity::class.java).setup().get()
        fun tiles() = (shell.getCurrentFragment() as? DashboardFragment)?.cardsAdapter?.items.orEmpty()
        idleUntil { tiles().any { it is TelbetraCard } }
        val rows = shell.requireViewById<RecyclerView>(R.id.rv_cards)
        // The tile's index in the adapter's items is used as its adapter position.
        rows.findViewHolderForAdapterPosition(tiles().indexOfFirst { it is TelbetraCard })!!.itemView.performClick()
        idleUntil { shell.navController.currentDestination?.id == R.id.navigation_bimpli_add_telbetra_webview }
        val web = shell.requireViewById<WebView>(R.id.webview)
        // Waits until the web view has loaded its first page, so the success navigation below
        // comes after the page opens.
        idleUntil { shadowOf(web).lastLoadedUrl != null }
        // The provider's page links the account and its advance account, then goes to the app's success address
        backend.state["api/equipment/v1/users/me/providerEquipments"]!!.asJsonObject.getAsJsonArray("items").add(JsonParser.parseString(
            """{"id": "TELBETRA", "externalUser": {"id": "T-7001", "profileType": "EMPLOYEE"}, "externalCustomer": {"id": "C-3001"},
            "equipments": [{"id": "TELBETRA", "name": "Salary advance", "url": "https://advance.example.com"}]}"""))
        // Adds an equipment account for TELBETRA. The balance entry below is keyed by the external
        // user id T-7001 from the provider entry added above.
        backend.state["api/equipment/v1/users/me/equipementAccounts"]!!.asJsonObject.getAsJsonArray("items").add(JsonParser.parseString(
            """{"id": "TELBETRA", "accountsCADO": null, "accountsPurchaseVoucher": null, "totalSpendingAvailable": null}"""))
        backend.state["api/advancePayment/v1/advancePaymentUsers/T-7001/balance"] = JsonParser.parseString("""{"amount": 150.0, "currency": "EUR"}""")
        // Records the size of the call log, so that only calls made after the success address are
        // inspected.
        val before = backend.calls.size
        web.loadUrl("http://success")
        // The shadow web view does not run the client's callbacks by itself, so calling
        // doUpdateVisitedHistory directly is what lets the app's client see the success address.
        shadowOf(web).webViewClient.doUpdateVisitedHistory(web, "http://success", false)
        // Waits for both conditions, because the app can be back on the dashboard before the
        // reloaded tile is configured.
        idleUntil { shell.navController.currentDestination?.id == R.id.navigation_dashboard && (tiles().singleOrNull { it is TelbetraCard } as TelbetraCard?)?.isConfigured == true }
        val after = backend.calls.drop(before).map { it.method + " " + it.path }
        assertTrue(after.toString(), "GET api/equipment/v1/users/me/providerEquipments" in after)
        // The equipments are read again: the tile now shows the advance that can be asked for
        assertEquals(150f, (tiles().single { it is TelbetraCard } as TelbetraCard).amount)
    }
}
