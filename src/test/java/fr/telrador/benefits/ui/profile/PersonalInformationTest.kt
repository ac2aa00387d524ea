/*
 * Opens the profile's personal information screen and checks changes to the personal email and
 * mobile number against the user's contacts in the backend's state. An email change is sent
 * directly. A phone change first goes through the identity provider's password page in a WebView,
 * and giveThePassword plays that page's return to the app's address. A feature flag, written to a
 * properties file named by a system property, adds a confirmation sheet and a confirmation screen
 * to the phone path. clearFlags removes the property after each test so the flag does not reach
 * the next one.
 */
package fr.telrador.benefits.ui.profile

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import fr.telrador.benefits.R
import fr.telrador.benefits.ui.common.BenefitsNavigationActivity
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import org.robolectric.Shadows.shadowOf
import testing.AppTest

/** The profile's personal information: the personal email and mobile phone number. */
class PersonalInformationTest : AppTest() {

    /**
     * Set by openPersonalInformation, which must run first since every helper below reads it.
     */
    private lateinit var shell: BenefitsNavigationActivity

    /**
     * Returns the value of the contact with this id. Gives null when no contact, or more than one,
     * has that id.
     */
    private fun contact(id: String) = backend.state["api/user/v1/users/me"]!!.asJsonObject.getAsJsonArray("contacts")
        .map { it.asJsonObject }.singleOrNull { it.get("id").asString == id }?.get("value")?.asString

    private fun destination() = shell.navController.currentDestination?.id

    /**
     * The caller names the expected view type at each lookup.
     */
    private fun <T : View> view(id: Int): T = shell.requireViewById(id)

    /** The personal information, once the user's contacts fill it. */
    private fun openPersonalInformation() {
        signIn()
        shell = Robolectric.buildActivity(BenefitsNavigationActivity::class.java).setup().get()
        val toolbar = view<Toolbar>(R.id.toolbar)
        idleUntil { toolbar.menu.findItem(R.id.options_menu_profile) != null }
        shell.onMenuItemSelected(0, toolbar.menu.findItem(R.id.options_menu_profile))
        idleUntil { destination() == R.id.navigation_benefits_profile }
        view<View>(R.id.personal_information).performClick()
        idleUntil { destination() == R.id.navigation_benefits_profile_user }
        idleUntil { view<View>(R.id.til_personal_email).isShown }
        // The screen's last loads are in (a late one fills the form again with the stored contacts)
        idleUntilQuiet()
    }

    /** The identity provider's page takes the password, then goes to the app's address. */
    private fun giveThePassword() {
        idleUntil { destination() == R.id.navigation_change_personal_info_password }
        val web = view<WebView>(R.id.webview)
        idleUntil { shadowOf(web).lastLoadedUrl != null }
        // Only the start of the page address is checked, so whatever follows it may vary.
        assertTrue(shadowOf(web).lastLoadedUrl.startsWith("https://idp.benefits.example/idp-web/check-user"))
        web.loadUrl("benefits://accueil")
        // The shadow WebView only records the load, so the client's callback is called directly;
        // the app reading this return address is what lets the change go on.
        shadowOf(web).webViewClient.doUpdateVisitedHistory(web, "benefits://accueil", false)
    }

    @After
    fun clearFlags() {
        // Runs after every test, including those that never set the property, so each test starts
        // without the flag file.
        System.clearProperty(FirebaseRemoteConfig.FILE_PROPERTY)
    }

    @Test
    fun changeThePersonalEmail() {
        openPersonalInformation()
        assertEquals("camille.martin@example.com", view<TextView>(R.id.tie_professional_email).text.toString())
        // An address without its domain is refused by the form, and nothing is sent
        view<TextView>(R.id.tie_personal_email).text = "camille@"
        // The error is set on the input layout, not on the edit text.
        idleUntil { view<TextInputLayout>(R.id.til_personal_email).error != null }
        assertFalse(view<View>(R.id.bt_validate_email).isEnabled)
        view<TextView>(R.id.tie_personal_email).text = "camille@example.org"
        idleUntil { view<View>(R.id.bt_validate_email).isEnabled }
        view<View>(R.id.bt_validate_email).performClick()
        idleUntil { contact("EMAIL_PERSO") == "camille@example.org" }
        // Exactly one identityAndContacts request was sent: the refused address sent none.
        assertEquals(1, backend.calls.count { it.path.endsWith("identityAndContacts") })
        idleUntil { shell.snackbarTexts().isNotEmpty() }
        assertEquals(listOf("Your email has been changed"), shell.snackbarTexts())
    }

    @Test
    fun aRefusedChangeIsToldWhole() {
        openPersonalInformation()
        view<TextView>(R.id.tie_personal_email).text = "camille@example.org"
        idleUntil { view<View>(R.id.bt_validate_email).isEnabled }
        // Removing the user's entry from the state makes the update request fail, which this test
        // relies on.
        backend.state.remove("api/user/v1/users/me")
        view<View>(R.id.bt_validate_email).performClick()
        // Looks through every dialog shown so far, keeps those still showing, and takes the
        // platform message view of the first one that has it.
        fun message() = ShadowDialog.getShownDialogs().filter { it.isShowing }.firstNotNullOfOrNull { it.findViewById<TextView>(android.R.id.message) }
        idleUntil { message() != null }
        assertEquals("The request failed. Try again later.", message()!!.text.toString())
    }

    @Test
    fun changeThePhoneNumberAfterThePassword() {
        openPersonalInformation()
        view<TextView>(R.id.tie_phone_number).text = "0612345678"
        view<View>(R.id.bt_validate_phone_number).performClick()
        giveThePassword()
        idleUntil { contact("CELL_PHONE_PERSO") == "0612345678" }
        assertEquals("0612345678", contact("CELL_PHONE_PERSO"))
        // After the password page, the app is back on the personal information screen.
        assertEquals(R.id.navigation_benefits_profile_user, destination())
        // The form shows the new contacts, and the next change sends them as they are now
        idleUntil { view<TextView>(R.id.tie_phone_number).text.filter(Char::isDigit).toString() == "0612345678" }
        view<TextView>(R.id.tie_personal_email).text = "camille@example.org"
        idleUntil { view<View>(R.id.bt_validate_email).isEnabled }
        view<View>(R.id.bt_validate_email).performClick()
        idleUntil { contact("EMAIL_PERSO") == "camille@example.org" }
        // The email change sends the contacts as the form now holds them, so the saved phone
        // number stays the new one.
        assertEquals("0612345678", contact("CELL_PHONE_PERSO"))
    }

    @Test
    fun withTheDelayANewNumberIsConfirmedForTheNextDay() {
        // Writes a temporary properties file that enables the phone_number_change_24h_delay
        // feature, and points the FirebaseRemoteConfig.FILE_PROPERTY system property at it before
        // the shell starts. deleteOnExit removes the file when the JVM ends.
        File.createTempFile("remote", ".properties").apply {
            deleteOnExit()
            writeText("features={\"features\":[{\"key\":\"phone_number_change_24h_delay\",\"isEnabled\":true}]}")
            System.setProperty(FirebaseRemoteConfig.FILE_PROPERTY, path)
        }
        openPersonalInformation()
        view<TextView>(R.id.tie_phone_number).text = "0712345678"
        view<View>(R.id.bt_validate_phone_number).performClick()
        idleUntil { destination() == R.id.navigation_phone_delay }
        // The delay sheet is the last child fragment of the primary navigation fragment, shown as
        // a dialog.
        val sheet = shell.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.last() as DialogFragment
        // The sheet repeats the typed number; only its digits are compared.
        assertTrue(sheet.requireDialog().findViewById<TextView>(R.id.tv_phone_number)!!.text.filter(Char::isDigit).toString() == "0712345678")
        sheet.requireDialog().findViewById<View>(R.id.bt_validate)!!.performClick()
        giveThePassword()
        // With the delay on, the password page leads to a confirmation screen instead of back to
        // the form.
        idleUntil { destination() == R.id.navigation_phone_delay_confirmation }
        assertEquals(R.id.navigation_phone_delay_confirmation, destination())
        idleUntil { contact("CELL_PHONE_PERSO") == "0712345678" }
        assertEquals("0712345678", contact("CELL_PHONE_PERSO"))
        // The confirmation screen's button returns to the personal information screen.
        view<View>(R.id.extra_view).performClick()
        idleUntil { destination() == R.id.navigation_benefits_profile_user }
        assertEquals(R.id.navigation_benefits_profile_user, destination())
    }
}
