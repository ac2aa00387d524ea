/*
 * Runs the card PIN flows under Robolectric. Each test sets the shared shell, either through
 * openPhoneNumberSheet or by building the activity itself. The small helpers read the current
 * destination, views, and the dialog fragment shown on top of the primary navigation fragment. The
 * remote-config file and the backend state are changed before signIn and before the activity is
 * built. Each test checks both the screens and the calls and state the test backend recorded. The
 * config file property is cleared after every test.
 */
package fr.telrador.benefits.ui.card.pincode

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import fr.telrador.benefits.R
import fr.telrador.benefits.ui.cardmanager.CardManagerFragment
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

/** The card's PIN: seen in the app after the password, or sent again by post. */
class PinCodeTest : AppTest() {

    private lateinit var shell: BenefitsNavigationActivity

    /**
     * Gson's asJsonObject returns the stored object itself. Edits made through this getter
     * therefore change the backend's own state, and reads through it see what the app saved.
     */
    private val user get() = backend.state["api/user/v1/users/me"]!!.asJsonObject

    private fun destination() = shell.navController.currentDestination?.id

    private fun view(id: Int) = shell.requireViewById<View>(id)

    private fun text(id: Int) = shell.requireViewById<TextView>(id).text.toString()

    /**
     * The cast throws if the newest child fragment is not a dialog, so call this only once a sheet
     * is open.
     */
    private fun sheet() = shell.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.last() as DialogFragment

    /**
     * The view type is inferred at each call, for example sheetView<TextInputLayout>. The !!
     * throws if the dialog does not hold that view.
     */
    private fun <T : View> sheetView(id: Int): T = sheet().requireDialog().findViewById(id)!!

    /** A user without a mobile phone number, with the GET_PIN flag on, on the card's page; opens the phone number sheet. */
    private fun openPhoneNumberSheet() {
        File.createTempFile("remote", ".properties").apply {
            deleteOnExit()
            writeText("features={\"features\":[{\"key\":\"get_pin\",\"isEnabled\":true}]}")
            System.setProperty(FirebaseRemoteConfig.FILE_PROPERTY, path)
        }
        // Drops every contact whose id is CELL_PHONE_PERSO, which leaves the user without a mobile
        // number.
        user.getAsJsonArray("contacts").removeAll { it.asJsonObject.get("id").asString == "CELL_PHONE_PERSO" }
        signIn()
        shell = Robolectric.buildActivity(BenefitsNavigationActivity::class.java).setup().get()
        openCardsAndGetPin()
    }

    private fun openCardsAndGetPin() {
        shell.requireViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = R.id.navigation_card_manager
        // Waiting until the fragment's card has loaded makes the enabled check on the PIN button
        // meaningful.
        idleUntil { (shell.getCurrentFragment() as? CardManagerFragment)?.card != null }
        assertTrue(view(R.id.bt_get_pin).isEnabled)
        view(R.id.bt_get_pin).performClick()
        idleUntil { destination() == R.id.navigation_jaltebex_pin_code_phone_number }
    }

    @After
    fun clearFlags() {
        System.clearProperty(FirebaseRemoteConfig.FILE_PROPERTY)
    }

    @Test
    fun viewThePinAfterGivingAPhoneNumberAndThePassword() {
        openPhoneNumberSheet()
        // A number that isn't a French mobile's can't be saved
        sheetView<TextView>(R.id.tie_phone_number).text = "0123"
        idleUntil { sheetView<TextInputLayout>(R.id.til_phone_number).error != null }
        assertFalse(sheetView<View>(R.id.bt_validate).isEnabled)
        sheetView<TextView>(R.id.tie_phone_number).text = "0612345678"
        idleUntil { sheetView<View>(R.id.bt_validate).isEnabled }
        sheetView<View>(R.id.bt_validate).performClick()
        idleUntil { destination() == R.id.navigation_jaltebex_pin_code_phone_number_password }
        // The number saved by the app is read back from the backend's contacts.
        assertTrue(user.getAsJsonArray("contacts").any { it.asJsonObject.get("value").asString == "0612345678" })
        // The identity provider's page takes the password, then goes to the app's address
        val web = shell.requireViewById<WebView>(R.id.webview)
        idleUntil { shadowOf(web).lastLoadedUrl != null }
        // loadUrl on Robolectric's shadow WebView only records the address, so the client's
        // doUpdateVisitedHistory is called by hand to play out the redirect to the app's address.
        assertTrue(shadowOf(web).lastLoadedUrl.startsWith("https://idp.example/idp-web/pin-code"))
        web.loadUrl("benefits://pinCodeReissue")
        shadowOf(web).webViewClient.doUpdateVisitedHistory(web, "benefits://pinCodeReissue", false)
        idleUntil { shell.findViewById<TextView>(R.id.tv_pin)?.text?.toString() == "4821" }
        assertEquals("4821", text(R.id.tv_pin))
        assertEquals(View.VISIBLE, view(R.id.gv_success).visibility)
    }

    @Test
    fun theShippedPhysicalCardOfAnECardHasItsPinButton() {
        // The e-card made physical and shipped, its PIN's letter asked for lately
        backend.state["api/holder/v1/holders/H-APZ-1/cards/main"]!!.asJsonObject.apply {
            addProperty("isVirtualCard", true)
            addProperty("status", "SHIPPED")
        }
        backend.state["api/holder/v1/holders/H-APZ-1/cards/main/cardRequests"] = com.google.gson.JsonParser.parseString(
            """{"items": [{"id": 1, "creationDate": "${java.time.LocalDate.now()}", "status": "PENDING", "type": "MATERIALIZATION", "treatmentDate": null},
            {"id": 2, "creationDate": "${java.time.LocalDate.now()}", "status": "PENDING", "type": "PIN_CODE_REISSUE", "treatmentDate": null}]}""")
        signIn()
        shell = Robolectric.buildActivity(BenefitsNavigationActivity::class.java).setup().get()
        shell.requireViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = R.id.navigation_card_manager
        idleUntil { (shell.getCurrentFragment() as? CardManagerFragment)?.card != null && view(R.id.bt_pin_code).isShown }
        // The model's flag is checked directly, because this path goes straight to the password
        // page without the phone number sheet.
        assertTrue((shell.getCurrentFragment() as CardManagerFragment).card!!.hasRecentPinCodeReissueRequest)
        view(R.id.bt_pin_code).performClick()
        idleUntil { destination() == R.id.navigation_jaltebex_pin_code_phone_number_password && shell.findViewById<View>(R.id.webview) != null }
        val web = shell.requireViewById<WebView>(R.id.webview)
        idleUntil { shadowOf(web).lastLoadedUrl != null }
        // The PIN can't be read meanwhile: the result screen tells the error
        backend.state.remove("api/holder/v1/holders/H-APZ-1/cards/main")
        web.loadUrl("benefits://pinCodeReissue")
        shadowOf(web).webViewClient.doUpdateVisitedHistory(web, "benefits://pinCodeReissue", false)
        idleUntil { shell.snackbarTexts().isNotEmpty() }
        assertTrue(shell.snackbarTexts().single(), shell.snackbarTexts().single().startsWith("Something went wrong. Please try again. ("))
        assertEquals(View.GONE, view(R.id.gv_success).visibility)
    }

    @Test
    fun haveThePinSentByPostToAnotherAddress() {
        openPhoneNumberSheet()
        sheetView<View>(R.id.bt_address).performClick()
        idleUntil { destination() == R.id.navigation_jaltebex_pin_code_address }
        idleUntil { view(R.id.bt_get_code).isEnabled }
        assertTrue(text(R.id.tv_shipment_address).contains("1 rue des Fleurs"))
        // Refused (the backend lost the card's requests meanwhile): the error's message, whole;
        // the address on file isn't sent
        val requests = backend.state.remove("api/holder/v1/holders/H-APZ-1/cards/main/cardRequests")!!
        view(R.id.bt_get_code).performClick()
        // Returns the first showing dialog's android message view, or null while no dialog shows.
        fun message() = ShadowDialog.getShownDialogs().filter { it.isShowing }.firstNotNullOfOrNull { it.findViewById<TextView>(android.R.id.message) }
        idleUntil { message() != null }
        assertEquals("Something went wrong. Please try again.", message()!!.text.toString())
        ShadowDialog.getShownDialogs().forEach { it.dismiss() }
        // The requests are put back so that the later reissue call can succeed.
        backend.state["api/holder/v1/holders/H-APZ-1/cards/main/cardRequests"] = requests
        // The address already on file is not in the first call's body: it has no postalCode.
        assertTrue(backend.calls.single { it.path.endsWith("pinCodeReissueRequests") }.body.contains("postalCode").not())
        view(R.id.bt_modify_address).performClick()
        idleUntil { destination() == R.id.navigation_jaltebex_address }
        sheetView<TextView>(R.id.tie_street).text = "2 place Bellecour"
        // An unknown postal code has no cities: the city is cleared, and the address can't be validated
        sheetView<TextView>(R.id.tie_city).text = "LYON"
        sheetView<TextView>(R.id.tie_postal_code).text = "99999"
        // For 99999 the backend has no cities, so the typed city LYON is cleared, and validation
        // then flags both the city and the postal code.
        idleUntil { sheetView<TextView>(R.id.tie_city).text.isEmpty() }
        sheetView<View>(R.id.validate_button).performClick()
        assertTrue(sheetView<TextInputLayout>(R.id.til_city).error != null)
        assertTrue(sheetView<TextInputLayout>(R.id.til_postal_code).error != null)
        // A tap on the city hides its error, and the address is still refused
        sheetView<View>(R.id.tie_city).performClick()
        assertTrue(sheetView<TextInputLayout>(R.id.til_city).error == null)
        sheetView<View>(R.id.validate_button).performClick()
        assertEquals(R.id.navigation_jaltebex_address, destination())
        sheetView<TextView>(R.id.tie_postal_code).text = "69001"
        // The postal code's cities are offered, its error gone: a typed city that isn't one of them isn't taken
        idleUntil { backend.calls.count { it.path == "api/referential/v1/cities" } == 2 && sheetView<TextInputLayout>(R.id.til_postal_code).error == null }
        assertTrue(sheetView<TextInputLayout>(R.id.til_postal_code).error == null)
        // LYONS is not among the offered cities, so validation keeps the address screen open.
        sheetView<TextView>(R.id.tie_city).text = "LYONS"
        sheetView<View>(R.id.validate_button).performClick()
        assertEquals(R.id.navigation_jaltebex_address, destination())
        // The cities offered once they have come
        idleUntil { (ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)?.isShowing == true || sheetView<View>(R.id.tie_city).performClick() && false }
        val cities = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        idleUntil { cities.listView?.adapter?.count == 1 }
        assertEquals("LYON", cities.listView.adapter.getItem(0))
        cities.listView.performItemClick(cities.listView.getChildAt(0), 0, 0)
        idleUntil { sheetView<TextView>(R.id.tie_city).text.toString() == "LYON" }
        sheetView<View>(R.id.validate_button).performClick()
        idleUntil { destination() == R.id.navigation_jaltebex_pin_code_address }
        assertTrue(text(R.id.tv_shipment_address).contains("2 place Bellecour"))
        // The PIN never arrived: sent again to the new address
        view(R.id.rb_not_arrived).findViewById<View>(R.id.radioButton)!!.performClick()
        view(R.id.bt_get_code).performClick()
        idleUntil { destination() == R.id.navigation_jaltebex_result }
        assertEquals("PIN code on its way", text(R.id.title))
        val request = backend.calls.last { it.path.endsWith("pinCodeReissueRequests") }.body
        // The last reissue call must carry the NOT_ARRIVED_CODE reason and the new postal code
        // 69001.
        assertTrue(request, request.contains("\"reasonId\":\"NOT_ARRIVED_CODE\"") && request.contains("\"postalCode\":\"69001\""))
    }
}
