/*
 * Tests the launch routing. routeFromSplash builds SplashScreenActivity, advances the main looper
 * past its delay and returns the intent it started, and that intent is then used to build the next
 * screen. config writes remote-config keys to a temporary properties file and points the
 * FILE_PROPERTY system property at it, and clearConfig removes the property after each test. The
 * tests cover onboarding for a signed-out user, the mandatory mobile number check, maintenance,
 * and the optional and forced update screens on RemoteStatusActivity. backend.state supplies the
 * user's contacts and is checked for the saved number.
 */
package fr.telrador.benefits.ui.splashscreen

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.google.android.material.textfield.TextInputLayout
import fr.telrador.benefits.ui.phonemandatory.PhoneMandatoryActivity
import org.junit.Assert.assertFalse
import com.google.android.material.button.MaterialButton
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import fr.telrador.benefits.R
import fr.telrador.benefits.ui.authentication.OnBoardingActivity
import fr.telrador.benefits.ui.common.BenefitsNavigationActivity
import fr.telrador.benefits.ui.remotestatus.RemoteStatusActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testing.AppTest
import java.io.File
import java.time.Duration

/** The app's launch: the splash screen routes, and the remote status screen stops the user. */
class SplashRoutingTest : AppTest() {
    /**
     * A field initializer, so each test instance gets its own file, which config overwrites.
     */
    private val file = File.createTempFile("remote-config", ".properties").apply { deleteOnExit() }

    private fun config(vararg values: Pair<String, String>) {
        // Each pair becomes one key=value line, for example "maintenance=true". A value therefore
        // has to fit on one line, which is why a multi-line JSON value is flattened with replace
        // before being passed.
        file.writeText(values.joinToString("\n") { (k, v) -> "$k=$v" })
        System.setProperty(FirebaseRemoteConfig.FILE_PROPERTY, file.path)
    }

    @After
    fun clearConfig() {
        System.clearProperty(FirebaseRemoteConfig.FILE_PROPERTY)
    }

    /** Launches the splash screen, lets its delay pass, and returns the activity it starts. */
    private fun routeFromSplash(intent: Intent? = null): Intent {
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java, intent).setup().get()
        // The looper is advanced by 1600 ms, which has to cover the splash's delay, or the
        // isFinishing check below fails.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600))
        assertTrue(splash.isFinishing)
        // nextStartedActivity takes the intent off the queue, so a second call to routeFromSplash
        // reads its own splash's intent.
        return shadowOf(splash).nextStartedActivity
    }

    @Test
    fun giveTheMandatoryMobileNumber() {
        config("features" to """{"features":[{"key":"phone_number_mandatory","isEnabled":true}]}""")
        // Removing the CELL_PHONE_PERSO contact leaves the user without a mobile number, so the
        // gate asks for one.
        backend.state["api/user/v1/users/me"]!!.asJsonObject.getAsJsonArray("contacts")
            .removeAll { it.asJsonObject.get("id").asString == "CELL_PHONE_PERSO" }
        signIn()
        val gate = Robolectric.buildActivity(PhoneMandatoryActivity::class.java, routeFromSplash()).setup().get()
        idleUntil { gate.findViewById<View>(R.id.bt_continue) != null }
        gate.requireViewById<View>(R.id.bt_continue).performClick()
        idleUntil { gate.findViewById<View>(R.id.tie_phone_number) != null }
        // A number that isn't a French mobile's can't go on
        val number = gate.requireViewById<TextView>(R.id.tie_phone_number)
        // A four-digit number must raise an error on the layout and keep continue disabled.
        number.text = "0123"
        idleUntil { gate.requireViewById<TextInputLayout>(R.id.til_phone_number).error != null }
        assertFalse(gate.requireViewById<View>(R.id.bt_continue).isEnabled)
        number.text = "0612345678"
        idleUntil { gate.requireViewById<View>(R.id.bt_continue).isEnabled }
        gate.requireViewById<View>(R.id.bt_continue).performClick()
        // The confirmation's sheet saves it, then the home shell opens
        val host = gate.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        idleUntil { host.childFragmentManager.fragments.lastOrNull() is DialogFragment }
        val sheet = (host.childFragmentManager.fragments.last() as DialogFragment).requireDialog()
        // Only the digits are compared, so any spacing the sheet adds to the number does not
        // matter.
        assertEquals("0612345678", sheet.findViewById<TextView>(R.id.tv_phone_number)!!.text.filter(Char::isDigit).toString())
        sheet.findViewById<View>(R.id.bt_validate)!!.performClick()
        idleUntil { gate.isFinishing }
        assertEquals(BenefitsNavigationActivity::class.java.name, shadowOf(gate).nextStartedActivity.component!!.className)
        // The saved number must appear as a contact value in backend.state.
        assertTrue(backend.state["api/user/v1/users/me"]!!.asJsonObject.getAsJsonArray("contacts")
            .any { it.asJsonObject.get("value").asString == "0612345678" })
    }

    @Test
    fun launchAndBeRouted() {
        // Without signIn, the splash routes to onboarding.
        assertEquals(OnBoardingActivity::class.java.name, routeFromSplash().component!!.className)

        // A signed-in user goes through the mandatory mobile number's check: with a number, on to the home
        // shell, with the destination that a notification named
        signIn()
        // The navigation_id extra given to the splash must reach the shell's intent, through the
        // phone check.
        val check = routeFromSplash(Intent().putExtra("navigation_id", R.id.navigation_benefits_profile))
        assertEquals(PhoneMandatoryActivity::class.java.name, check.component!!.className)
        val gate = Robolectric.buildActivity(PhoneMandatoryActivity::class.java, check).setup().get()
        idleUntil { gate.isFinishing }
        val shell = shadowOf(gate).nextStartedActivity
        assertEquals(BenefitsNavigationActivity::class.java.name, shell.component!!.className)
        assertEquals(R.id.navigation_benefits_profile, shell.getIntExtra("navigation_id", 0))

        // The maintenance config is written after sign-in, in the same test, and the next splash
        // launch reads it.
        config("maintenance" to "true", "app_versions_status" to "{}",
            "app_status_infos" to """{"maintenance":{"title":"Maintenance","buttons":[]}}""")
        assertEquals(RemoteStatusActivity::class.java.name, routeFromSplash().component!!.className)
    }

    @Test
    fun optionalUpdateOpensTheStoreOrCarriesOn() {
        // The status infos are multi-line JSON flattened to one line, since config writes one key
        // per line.
        config("app_versions_status" to """{"deprecated":{"lowerThan":"4.0.0","greaterThan":"5.0.0"}}""",
            "app_status_infos" to """{"deprecated":{"title":"Update available","message":"A new version is out.",
                "buttons":[{"type":"LINK","label":"Update","value":"https://store.example/app"},
                {"type":"CANCEL","label":"Later"}]}}""".replace("\n", ""))
        val screen = Robolectric.buildActivity(RemoteStatusActivity::class.java, routeFromSplash()).setup().get()
        assertEquals("Update available", screen.requireViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("A new version is out.", screen.requireViewById<TextView>(R.id.tv_message).text.toString())

        // bt_first carries the LINK button, which starts an ACTION_VIEW intent on its value.
        screen.requireViewById<MaterialButton>(R.id.bt_first).performClick()
        val store = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("https://store.example/app", store.dataString)

        val later = screen.requireViewById<MaterialButton>(R.id.bt_second)
        assertEquals("Later", later.text.toString())
        later.performClick()
        // Later, the CANCEL button, closes the status screen.
        assertTrue(screen.isFinishing)
    }

    @Test
    fun forcedUpdateOnlyQuits() {
        config("app_versions_status" to """{"blocked":{"lowerThan":"5.0.0"}}""",
            "app_status_infos" to """{"blocked":{"title":"Update required","buttons":[{"type":"QUIT","label":"Quit"}]}}""")
        val screen = Robolectric.buildActivity(RemoteStatusActivity::class.java, routeFromSplash()).setup().get()
        val second = screen.requireViewById<MaterialButton>(R.id.bt_second)
        // A status with one button leaves bt_second hidden, so QUIT is reached only through
        // bt_first.
        assertEquals(android.view.View.GONE, second.visibility)
        screen.requireViewById<MaterialButton>(R.id.bt_first).performClick()
        assertTrue(screen.isFinishing)
    }
}
