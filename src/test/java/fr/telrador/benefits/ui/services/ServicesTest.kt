/*
 * Tests the services tab through openServices, which signs in, builds the navigation activity and
 * selects the tab by setting the bottom navigation's selectedItemId. The kitty test goes through
 * the terms dialog first. It then checks the acceptance stored in backend.state, and that a second
 * tap opens the page without the terms. The CESU test checks that a token PUT for provider NIT is
 * made and that the external page is started. External pages are observed in the application
 * shadow's started-activity queue, not actually opened.
 */
package fr.telrador.benefits.ui.services

import android.view.View
import android.widget.CompoundButton
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import fr.telrador.benefits.R
import fr.telrador.benefits.ui.common.BenefitsNavigationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testing.AppTest

/** The services tab: the kitty, behind its terms, and the CESU provider's page. */
class ServicesTest : AppTest() {

    /** The signed-in shell on the services tab. */
    private fun openServices(): BenefitsNavigationActivity {
        signIn()
        val shell = Robolectric.buildActivity(BenefitsNavigationActivity::class.java).setup().get()
        // Setting selectedItemId drives navigation the way a tap on the tab does.
        shell.requireViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = R.id.navigation_my_services
        idleUntil { shell.navController.currentDestination?.id == R.id.navigation_my_services }
        return shell
    }

    @Test
    fun openTheKittyAfterAcceptingItsTerms() {
        val shell = openServices()
        shell.requireViewById<View>(R.id.kitty_view).performClick()
        // Not accepted yet: the terms first, which must be ticked
        idleUntil { shell.navController.currentDestination?.id == R.id.navigation_cagnotte_gcu }
        // The terms sheet is taken as the last child fragment of the primary navigation fragment,
        // that is, the dialog shown by the current destination.
        val sheet = shell.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.last() as DialogFragment
        // The dialog's views appear after the fragment is added, so the button is waited for
        // before it is read.
        idleUntil { sheet.dialog?.findViewById<View>(R.id.bt_access) != null }
        val access = sheet.requireDialog().findViewById<View>(R.id.bt_access)!!
        // The access button starts disabled and is meant to become usable only once cb_cgu is
        // checked.
        assertFalse(access.isEnabled)
        sheet.requireDialog().findViewById<CompoundButton>(R.id.cb_cgu)!!.isChecked = true
        access.performClick()
        idleUntil { shadowOf(shell.application).peekNextStartedActivity() != null }
        assertTrue(shadowOf(shell.application).nextStartedActivity.data.toString().startsWith("https://cagnotte.example/"))
        // single() throws unless exactly one acceptance was stored, so a missing or repeated
        // acceptance fails here.
        val accepted = backend.state["api/user/v1/users/1001/termsAndConditionsAcceptances"]!!.asJsonArray.single().asJsonObject
        assertEquals("CAGNOTTE", accepted.get("version").asString)
        // Accepted: the kitty opens at once
        idleUntil { shell.navController.currentDestination?.id == R.id.navigation_my_services }
        shell.requireViewById<View>(R.id.kitty_view).performClick()
        idleUntil { shadowOf(shell.application).peekNextStartedActivity() != null }
        assertTrue(shadowOf(shell.application).nextStartedActivity.data.toString().startsWith("https://cagnotte.example/"))
        // The destination is unchanged, which shows that the terms were not shown a second time.
        assertEquals(R.id.navigation_my_services, shell.navController.currentDestination?.id)
    }

    @Test
    fun openTheCesuProvidersPage() {
        val shell = openServices()
        shell.requireViewById<View>(R.id.cesu_card).performClick()
        // The page with a fresh token of the CESU provider's, then back to the tab
        idleUntil { shadowOf(shell.application).peekNextStartedActivity() != null }
        // endsWith lets the path's prefix vary; only the NIT provider's token route is pinned.
        assertTrue(backend.calls.any { it.method == "PUT" && it.path.endsWith("provider/NIT/token") })
        assertTrue(shadowOf(shell.application).nextStartedActivity.data.toString().startsWith("https://cesu.example.com"))
        idleUntil { shell.navController.currentDestination?.id == R.id.navigation_my_services }
        assertEquals(R.id.navigation_my_services, shell.navController.currentDestination?.id)
    }
}
