/*
 * Checks that a user whose only terms acceptance is older than the current terms is sent to the
 * terms-update screen when the navigation activity starts. The test seeds the backend's acceptance
 * list, signs in, and waits for the cached user before building the activity. It then taps accept,
 * expects the dashboard, and reads back the last entry the backend appended under the same key.
 */
package fr.telrador.benefits.ui.cgu

import android.widget.TextView
import app.benefits.UserRepository
import com.google.gson.JsonParser
import fr.telrador.benefits.R
import fr.telrador.benefits.ui.common.BenefitsNavigationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import testing.AppTest

/** The shell's prompt to accept the terms of use again once newer ones are published. */
class CguUpdateTest : AppTest() {

    /**
     * Backend state key for user 1001's acceptance list. The seed writes it and the final
     * assertions read its last element, so both must use this exact path.
     */
    private val acceptances = "api/user/v1/users/1001/termsAndConditionsAcceptances"

    @Test
    fun acceptTheUpdatedTerms() {
        // Accepted in January; the standard terms were published again in June
        backend.state[acceptances] = JsonParser.parseString(
            """[{"applicationId": "BenefitApplicationMobile", "profileType": "EMPLOYEE", "version": "BASE", "acceptedAt": "2026-01-01T00:00:00"}]""")
        signIn()
        await(koin<UserRepository>().getCachedAuthenticatedUser())
        val shell = Robolectric.buildActivity(BenefitsNavigationActivity::class.java).setup().get()
        idleUntil { shell.navController.currentDestination?.id == R.id.navigation_cgu_update }
        assertEquals(shell.getString(R.string.cgu_update_title), shell.requireViewById<TextView>(R.id.tv_title).text.toString())
        shell.requireViewById<TextView>(R.id.bt_accept).performClick()
        idleUntil { shell.navController.currentDestination?.id == R.id.navigation_dashboard }
        assertEquals(R.id.navigation_dashboard, shell.navController.currentDestination?.id)
        val accepted = backend.state[acceptances]!!.asJsonArray.last().asJsonObject
        assertEquals("BASE", accepted.get("version").asString)
        // Timestamps in the same ISO layout sort the same way as strings, so a plain string
        // comparison tells whether the new acceptance is later than the cutoff.
        assertTrue(accepted.get("acceptedAt").asString > "2026-06-01T00:00:00")
    }
}
