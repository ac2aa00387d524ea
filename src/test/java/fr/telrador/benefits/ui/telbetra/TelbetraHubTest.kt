/*
 * These tests take the salary advance from the dashboard's tile through onboarding into the hub,
 * then check the amount offered, the standard and instant requests, the help desk link and the
 * empty-balance warning. openTheTile turns on the feature flag through a properties file, seeds
 * the backend with a provider account and its balance, and signs in. It then builds the navigation
 * shell and waits for a configured tile before clicking it. Every test must call openTheTile
 * first, because that is what sets shell, which destination() reads. noFlags clears the flag after
 * each test.
 */
package fr.telrador.benefits.ui.telbetra

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.benefits.UserRepository
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.JsonParser
import dialog.DialogHolder
import fr.telrador.benefits.R
import fr.telrador.benefits.common.model.TelbetraCard
import fr.telrador.benefits.ui.common.BenefitsNavigationActivity
import fr.telrador.benefits.ui.common.view.SeekArcView
import fr.telrador.benefits.ui.dashboard.DashboardFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testing.AppTest

/** The salary advance's hub, reached from the dashboard's tile, through its onboarding the first time. */
class TelbetraHubTest : AppTest() {

    /**
     * Set only by openTheTile, so calling destination() before it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var shell: BenefitsNavigationActivity

    @After
    fun noFlags() {
        // Without this, later tests in the same run would still read this test's feature file.
        System.clearProperty(FirebaseRemoteConfig.FILE_PROPERTY)
    }

    /** A linked advance account with this balance, then the dashboard's tile opened. */
    private fun openTheTile(balance: Double) {
        // A fresh file for each call, removed when the JVM exits; only its path reaches Remote
        // Config, through the system property below.
        val config = java.io.File.createTempFile("remote-config", ".properties").apply { deleteOnExit() }
        // A single feature, wip_telbetra, switched on so that the dashboard can show the advance
        // tile.
        config.writeText("""features={"features":[{"key":"wip_telbetra","isEnabled":true}]}""")
        System.setProperty(FirebaseRemoteConfig.FILE_PROPERTY, config.path)
        // Appends the provider to the existing equipment list; !! fails at once if the backend has
        // no such entry. The externalUser id T-7001 is the one the balance path below uses.
        backend.state["api/equipment/v1/users/me/providerEquipments"]!!.asJsonObject.getAsJsonArray("items").add(JsonParser.parseString(
            """{"id": "TELBETRA", "externalUser": {"id": "T-7001", "profileType": "EMPLOYEE"}, "externalCustomer": {"id": "C-3001"},
            "equipments": [{"id": "TELBETRA", "name": "Salary advance", "url": "https://advance.example.com"}]}"""))
        // The matching account entry for the same provider id, with all of its amounts null.
        backend.state["api/equipment/v1/users/me/equipementAccounts"]!!.asJsonObject.getAsJsonArray("items").add(JsonParser.parseString(
            """{"id": "TELBETRA", "accountsCADO": null, "accountsPurchaseVoucher": null, "totalSpendingAvailable": null}"""))
        // Replaces, rather than appends, the balance document; with 150.75 the body reads
        // {"amount": 150.75, "currency": "EUR"}.
        backend.state["api/advancePayment/v1/advancePaymentUsers/T-7001/balance"] = JsonParser.parseString("""{"amount": $balance, "currency": "EUR"}""")
        signIn()
        // The activity is built only after the cached user has loaded.
        await(koin<UserRepository>().getCachedAuthenticatedUser())
        shell = Robolectric.buildActivity(BenefitsNavigationActivity::class.java).setup().get()
        // Empty while the current fragment is not the dashboard or its adapter has no items yet.
        fun tiles() = (shell.getCurrentFragment() as? DashboardFragment)?.cardsAdapter?.items.orEmpty()
        // singleOrNull gives null for zero or several advance cards, so the wait goes on until
        // exactly one card exists and reports itself configured.
        idleUntil { (tiles().singleOrNull { it is TelbetraCard } as TelbetraCard?)?.isConfigured == true }
        // The holder is null if the card is not laid out yet, and !! would then throw.
        shell.requireViewById<RecyclerView>(R.id.rv_cards)
            .findViewHolderForAdapterPosition(tiles().indexOfFirst { it is TelbetraCard })!!.itemView.performClick()
    }

    /**
     * Null while the nav controller has no destination.
     */
    private fun destination() = shell.navController.currentDestination?.id

    @Test
    fun seeTheAdvanceThatCanBeAskedFor() {
        openTheTile(150.75)
        idleUntil { destination() == R.id.navigation_telbetra_on_boarding }
        // Onboarding shows four pages; skipping it leads straight to the hub.
        assertEquals(4, shell.requireViewById<ViewPager2>(R.id.view_pager).adapter!!.itemCount)
        shell.requireViewById<View>(R.id.bt_skip).performClick()
        idleUntil { destination() == R.id.navigation_telbetra_hub }
        val arc = shell.requireViewById<SeekArcView>(R.id.sbv_amount)
        // An empty total means the balance has not arrived yet, and the arc's values would not be
        // final.
        idleUntil { shell.requireViewById<TextView>(R.id.tv_total_value).text.isNotEmpty() }
        // The whole balance, in whole euros, is offered at first
        assertEquals(150, arc.max)
        assertEquals(150, arc.progress)
        // The total is shown truncated as well: 150.75 appears as 150.
        assertTrue(shell.requireViewById<TextView>(R.id.tv_total_value).text.contains("150"))
        val action = shell.requireViewById<Button>(R.id.bt_action)
        assertEquals(shell.getString(R.string.telbetra_hub_ask_advance), action.text.toString())
        assertTrue(action.isEnabled)
        // No advance of nothing
        arc.progress = 0
        // The action turns off as soon as the arc reads zero.
        assertFalse(action.isEnabled)
        // The help desk opens on the provider's site through its single sign-on
        shell.requireViewById<View>(R.id.rcv_technical_support).performClick()
        // Support asks the backend for a provider token with a PUT before any page opens.
        idleUntil { backend.calls.any { it.method == "PUT" && it.path == "api/equipment/v1/users/me/provider/TELBETRA/token" } }
        // The token request names the help desk as its target.
        assertTrue(backend.calls.last { it.path.endsWith("provider/TELBETRA/token") }.body.contains("helpdesk"))
        // peek leaves the intent in place, so the next line can still consume it.
        idleUntil { shadowOf(shell).peekNextStartedActivity()?.action == Intent.ACTION_VIEW }
        val page = shadowOf(shell).nextStartedActivity.data.toString()
        // The page is the equipment's url seeded in openTheTile, plus the help desk path and the
        // token in the fragment; the assertion message prints the page if it fails.
        assertTrue(page, page.startsWith("https://advance.example.com/helpdesk#token=pt-"))
    }

    @Test
    fun askForAStandardAdvance() {
        openTheTile(150.75)
        idleUntil { destination() == R.id.navigation_telbetra_on_boarding }
        shell.requireViewById<View>(R.id.bt_skip).performClick()
        // Both conditions are needed: the hub may be shown before its balance has loaded.
        idleUntil { destination() == R.id.navigation_telbetra_hub && shell.findViewById<TextView>(R.id.tv_total_value)?.text?.isNotEmpty() == true }
        // At 60 the hub opens a dialog inside itself; at 100 (the instant test) it navigates to a
        // bottom sheet destination.
        shell.requireViewById<SeekArcView>(R.id.sbv_amount).progress = 60
        shell.requireViewById<View>(R.id.bt_action).performClick()
        // The dialog lives in the child fragment manager of the primary navigation fragment; !!
        // throws if there is none.
        val host = shell.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager
        idleUntil { host.fragments.filterIsInstance<DialogFragment>().lastOrNull()?.dialog?.isShowing == true }
        // The dialog's secondary choice leads to the standard transfer.
        host.fragments.filterIsInstance<DialogFragment>().last().requireDialog().requireViewById<View>(R.id.secondary_first_text).performClick()
        idleUntil { destination() == R.id.navigation_telbetra_advance_payment }
        // The standard transfer: the amount asked for, without the instant transfer's information
        assertTrue(shell.requireViewById<TextView>(R.id.image_view).text.contains("60"))
        assertFalse(shell.requireViewById<View>(R.id.tv_additional_information).isShown)
        // Submits the request; the next wait expects the confirmation destination.
        shell.requireViewById<View>(R.id.secondary_title).performClick()
        idleUntil { destination() == R.id.navigation_telbetra_advance_payment_confirmation }
        // Reads the last advance POST body; get would give null, and asBoolean would throw, if the
        // field were missing.
        assertFalse(JsonParser.parseString(backend.calls.last { it.path.endsWith("/advancePayments") }.body).asJsonObject.get("instantTransfert").asBoolean)
    }

    @Test
    fun askForAnInstantAdvance() {
        openTheTile(150.75)
        idleUntil { destination() == R.id.navigation_telbetra_on_boarding }
        shell.requireViewById<View>(R.id.bt_skip).performClick()
        idleUntil { destination() == R.id.navigation_telbetra_hub }
        val arc = shell.requireViewById<SeekArcView>(R.id.sbv_amount)
        idleUntil { shell.requireViewById<TextView>(R.id.tv_total_value).text.isNotEmpty() }
        arc.progress = 100
        shell.requireViewById<View>(R.id.bt_action).performClick()
        // 100 € takes a different route from 60 €: a bottom sheet destination rather than a dialog
        // in the hub.
        idleUntil { destination() == R.id.navigation_telbetra_advance_payment_bottom_sheet }
        val host = shell.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager
        idleUntil { host.fragments.filterIsInstance<DialogFragment>().lastOrNull()?.dialog?.isShowing == true }
        val sheet = host.fragments.filterIsInstance<DialogFragment>().last()
        assertTrue(sheet.requireDialog().requireViewById<TextView>(R.id.second_text_view).text.contains("100"))
        // The primary choice in the sheet selects the instant transfer.
        sheet.requireDialog().requireViewById<View>(R.id.primary_text).performClick()
        idleUntil { destination() == R.id.navigation_telbetra_advance_payment }
        assertTrue(shell.requireViewById<TextView>(R.id.image_view).text.contains("100"))
        assertTrue(shell.requireViewById<View>(R.id.tv_additional_information).isShown)
        // Meanwhile less is left than asked for: the provider refuses, the screen stays
        val balance = backend.state["api/advancePayment/v1/advancePaymentUsers/T-7001/balance"]!!.asJsonObject
        // 20 is below the 100 asked for, so the backend refuses the next submit.
        balance.addProperty("amount", 20.0)
        shell.requireViewById<View>(R.id.secondary_title).performClick()
        // The request's loader is dismissed once the refusal is in
        idleUntil { backend.calls.any { it.method == "POST" && it.path.endsWith("/advancePayments") } && DialogHolder.dialog == null }
        assertEquals(R.id.navigation_telbetra_advance_payment, destination())
        // The refusal is told
        idleUntil { shell.snackbarTexts().isNotEmpty() }
        // The message argument shows the actual snackbar text if the prefix does not match.
        assertTrue(shell.snackbarTexts().single(), shell.snackbarTexts().single().startsWith("Something went wrong. Please try again. ("))
        // A refused request takes nothing from the balance: it is still exactly 20.0.
        assertEquals(20.0, balance.get("amount").asDouble, 0.0)
        // Restores enough balance for the same screen to be submitted again.
        balance.addProperty("amount", 150.75)
        shell.requireViewById<View>(R.id.secondary_title).performClick()
        idleUntil { destination() == R.id.navigation_telbetra_advance_payment_confirmation }
        val sent = JsonParser.parseString(backend.calls.last { it.path.endsWith("/advancePayments") }.body).asJsonObject
        assertTrue(sent.get("instantTransfert").asBoolean)
        // 150.75 − 100 = 50.75, compared with a small delta because of floating point.
        assertEquals(50.75, balance.get("amount").asDouble, 0.001)
        // Back on the hub, the balance is read again
        shell.requireViewById<View>(R.id.button).performClick()
        // Waiting on max == 50 (50.75 in whole euros) ensures the hub has re-read the balance, not
        // kept the old 150.
        idleUntil { destination() == R.id.navigation_telbetra_hub && shell.findViewById<SeekArcView>(R.id.sbv_amount)?.max == 50 }
        assertEquals(50, shell.requireViewById<SeekArcView>(R.id.sbv_amount).max)
    }

    @Test
    fun nothingToAdvanceShowsTheWarning() {
        // A zero balance hides the arc and changes the action to a link.
        openTheTile(0.0)
        idleUntil { destination() == R.id.navigation_telbetra_on_boarding }
        shell.requireViewById<View>(R.id.bt_skip).performClick()
        // findViewById, because the hub's views may not exist yet after the skip.
        idleUntil { shell.findViewById<View>(R.id.tv_warning)?.isShown == true }
        assertEquals(shell.getString(R.string.telbetra_hub_not_available), shell.requireViewById<TextView>(R.id.tv_warning).text.toString())
        assertEquals(shell.getString(R.string.know_more), shell.requireViewById<Button>(R.id.bt_action).text.toString())
        assertFalse(shell.requireViewById<View>(R.id.sbv_amount).isShown)
    }
}
