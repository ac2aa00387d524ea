/*
 * Signs in, opens the profile from the toolbar menu and then its communication screen. The
 * switches are checked against the employee's opt-ins and product options held in the backend's
 * state. A switch change is sent with a PUT, after which the screen's view model reloads the
 * employee. The tests therefore wait until both the backend's value and employeeLiveData agree.
 * Push goes through the Marketing Cloud SDK rather than the backend. With no network capabilities,
 * no PUT is sent and the switch shows its saved state again.
 */
package fr.telrador.benefits.ui.profile

import android.view.View
import androidx.appcompat.widget.Toolbar
import com.google.android.material.switchmaterial.SwitchMaterial
import com.salesforce.marketingcloud.MarketingCloudSdk
import fr.telrador.benefits.R
import fr.telrador.benefits.ui.common.BenefitsNavigationActivity
import fr.telrador.benefits.ui.profile.alerts.AlertsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testing.AppTest

/** The profile's communication preferences: push, the meal card's email option and the opt-ins. */
class AlertsTest : AppTest() {

    /**
     * Reads the saved agreement of the opt-in with this numeric id; single throws unless exactly
     * one opt-in has that id.
     */
    private fun optin(id: Int) = backend.state["api/employee/v1/employees/E-2001"]!!.asJsonObject
        .getAsJsonArray("optins").map { it.asJsonObject }.single { it.get("id").asInt == id }.get("agreement").asBoolean

    /**
     * Reads the isSubscribed flag of the product option with this string id, with the same
     * exactly-one rule.
     */
    private fun option(id: String) = backend.state["api/employee/v1/employees/E-2001/products/APZ/options"]!!.asJsonObject
        .getAsJsonArray("items").map { it.asJsonObject }.single { it.get("id").asString == id }.get("isSubscribed").asBoolean

    /** The profile's communication preferences, once the employee is shown. */
    private fun openAlerts(): BenefitsNavigationActivity {
        signIn()
        val shell = Robolectric.buildActivity(BenefitsNavigationActivity::class.java).setup().get()
        val toolbar = shell.requireViewById<Toolbar>(R.id.toolbar)
        // The profile item exists only once the toolbar menu has been built, so the test waits
        // before selecting it.
        idleUntil { toolbar.menu.findItem(R.id.options_menu_profile) != null }
        // Selects the menu item directly through the activity rather than clicking a view; the
        // first argument is the window feature id.
        shell.onMenuItemSelected(0, toolbar.menu.findItem(R.id.options_menu_profile))
        idleUntil { shell.navController.currentDestination?.id == R.id.navigation_benefits_profile }
        shell.requireViewById<View>(R.id.communication).performClick()
        idleUntil { shell.navController.currentDestination?.id == R.id.navigation_benefits_profile_alerts }
        // A shown recharge switch means the employee has been loaded into the form.
        idleUntil { shell.requireViewById<View>(R.id.sw_card_recharge).isShown }
        return shell
    }

    @Test
    fun changeTheAlertsAndTheMarketingConsent() {
        val shell = openAlerts()
        fun switch(id: Int) = shell.requireViewById<SwitchMaterial>(id)

        // The employee's saved choices: the opt-ins told apart by type and sender, the top-up email option
        assertTrue(switch(R.id.sw_news_jaltebex_service).isChecked)
        assertFalse(switch(R.id.sw_news_jaltebex_commercial).isChecked)
        assertFalse(switch(R.id.sw_news_bpce_commercial).isChecked)
        assertFalse(switch(R.id.sw_card_recharge).isChecked)

        // Each update is saved, then reloads the employee and its options
        val loaded = (shell.getCurrentFragment() as AlertsFragment).alertsViewModel.employeeLiveData
        switch(R.id.sw_card_recharge).performClick()
        // Both halves must hold: the option was saved, and the reload brought it back into the
        // view model.
        idleUntil { option("LOADING_MAIL_ALERT") && loaded.value!!.options!!.single { it.id == "LOADING_MAIL_ALERT" }.isSubscribed }
        switch(R.id.sw_news_bpce_commercial).performClick()
        idleUntil { optin(3) && loaded.value!!.optins.single { it.id == 3 }.agreement == true }
        // Opt-in 2 was not touched, so switching opt-in 3 must leave it false.
        assertFalse(optin(2))
        assertTrue(switch(R.id.sw_card_recharge).isChecked)
        assertTrue(switch(R.id.sw_news_bpce_commercial).isChecked)
        // Saved: no error message
        assertEquals(emptyList<String>(), shell.snackbarTexts())

        // Push goes through the Marketing Cloud SDK
        val push = switch(R.id.sw_mobile)
        val before = push.isChecked
        push.performClick()
        var pushEnabled: Boolean? = null
        // The SDK hands its instance to a callback that may run later, hence the wait until
        // pushEnabled is set.
        MarketingCloudSdk.requestSdk { pushEnabled = it.pushMessageManager.isPushEnabled }
        idleUntil { pushEnabled != null }
        assertEquals(!before, pushEnabled)

        // Offline: nothing is sent, and the saved choice shows again
        val manager = app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager
        // Gives the active network an empty set of capabilities, so the app sees itself as
        // offline.
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, org.robolectric.shadows.ShadowNetworkCapabilities.newInstance())
        // The PUT count is taken before the click, so any request the click sends would show as a
        // difference.
        val puts = backend.calls.count { it.method == "PUT" }
        switch(R.id.sw_news_bpce_commercial).performClick()
        // The condition never holds, so the wait runs to its bound, giving a request or the
        // switch's return time to happen.
        idleUntil(2) { false }
        assertTrue(switch(R.id.sw_news_bpce_commercial).isChecked)
        assertEquals(puts, backend.calls.count { it.method == "PUT" })
    }

    @Test
    fun aReloadShowsTheSavedChoicesWithoutSendingThemBack() {
        val shell = openAlerts()
        val service = shell.requireViewById<SwitchMaterial>(R.id.sw_news_jaltebex_service)
        assertTrue(service.isChecked)
        // The product news opt-in is withdrawn elsewhere; a change here reloads it
        backend.state["api/employee/v1/employees/E-2001"]!!.asJsonObject.getAsJsonArray("optins")[0].asJsonObject.addProperty("agreement", false)
        val loaded = (shell.getCurrentFragment() as AlertsFragment).alertsViewModel.employeeLiveData
        shell.requireViewById<View>(R.id.sw_card_recharge).performClick()
        idleUntil { loaded.value!!.optins.single { it.id == 1 }.agreement == false }

        assertFalse(service.isChecked)
        // Waits up to its bound for a PUT to opt-in 1 that must never come: the switch turned off
        // by the reload must not send its new state back.
        idleUntil(3) { backend.calls.any { it.method == "PUT" && it.path.endsWith("/optins/1") } }
        assertFalse(optin(1))
        assertFalse(backend.calls.any { it.method == "PUT" && it.path.endsWith("/optins/1") })
    }
}
