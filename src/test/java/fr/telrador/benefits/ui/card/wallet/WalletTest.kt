/*
 * Runs the flows that add the meal card to Google Wallet, under Robolectric. openCards writes the
 * in-app feature flag with the given value, installs the wallet package, signs in and opens the
 * cards tab. givePassword completes the identity provider step. The in-app tests go from the
 * wallet button through the password to the add sheet, and TapAndPayClient.tokens collects
 * whatever is pushed. The e-card test instead copies the number through the wallet result screen.
 * The flag property and the token list are cleared after each test so that tests do not share
 * them.
 */
package fr.telrador.benefits.ui.card.wallet

import android.content.ClipboardManager
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.google.android.gms.tapandpay.TapAndPayClient
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import fr.telrador.benefits.R
import fr.telrador.benefits.ui.cardmanager.CardManagerFragment
import fr.telrador.benefits.ui.common.BenefitsNavigationActivity
import java.io.File
import java.util.Base64
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.AppTest

/** The meal card added to Google Wallet: in the app (push provisioning), or by hand for an e-card. */
class WalletTest : AppTest() {

    private lateinit var shell: BenefitsNavigationActivity

    /**
     * Returns the backend's own card object, so properties added here change what the app later
     * loads.
     */
    private val card get() = backend.state["api/holder/v1/holders/H-APZ-1/cards/main"]!!.asJsonObject

    private fun destination() = shell.navController.currentDestination?.id

    private fun view(id: Int) = shell.requireViewById<View>(id)

    private fun sheet() = shell.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.last() as DialogFragment

    /** Google Wallet installed, the in-app flag as given; opens the cards tab. */
    private fun openCards(inApp: Boolean) {
        File.createTempFile("remote", ".properties").apply {
            deleteOnExit()
            writeText("features={\"features\":[{\"key\":\"google_wallet_in_app_android\",\"isEnabled\":$inApp}]}")
            System.setProperty(FirebaseRemoteConfig.FILE_PROPERTY, path)
        }
        // The package name is set on both PackageInfo and ApplicationInfo, and enabled is true, so
        // the package manager reports the wallet app as installed and enabled.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().apply {
            packageName = "com.google.android.apps.walletnfcrel"
            applicationInfo = ApplicationInfo().apply { packageName = "com.google.android.apps.walletnfcrel"; enabled = true }
        })
        signIn()
        shell = Robolectric.buildActivity(BenefitsNavigationActivity::class.java).setup().get()
        shell.requireViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = R.id.navigation_card_manager
        idleUntil { (shell.getCurrentFragment() as? CardManagerFragment)?.card != null }
    }

    /** The identity provider's page takes the password, then goes to the app's address. */
    private fun givePassword() {
        val web = shell.requireViewById<WebView>(R.id.webview)
        idleUntil { shadowOf(web).lastLoadedUrl != null }
        val address = if (destination() == R.id.navigation_donation_phone_number_password) "benefits://pinCodeReissue" else "benefits://accueil"
        // The shadow WebView only records loadUrl, so the client's history callback is called by
        // hand.
        web.loadUrl(address)
        shadowOf(web).webViewClient.doUpdateVisitedHistory(web, address, false)
    }

    @After
    fun clear() {
        System.clearProperty(FirebaseRemoteConfig.FILE_PROPERTY)
        TapAndPayClient.tokens.clear()
    }

    @Test
    fun addTheCardToGoogleWalletFromTheApp() {
        openCards(inApp = true)
        // Not in the wallet yet: the button shows
        idleUntil { view(R.id.ib_google_wallet).visibility == View.VISIBLE }
        view(R.id.ib_google_wallet).performClick()
        idleUntil { destination() == R.id.navigation_donation_phone_number_password }
        givePassword()
        idleUntil { destination() == R.id.navigation_google_wallet_in_app }
        val sheet = sheet()
        idleUntil { sheet.dialog?.findViewById<View>(R.id.bt_add) != null }
        sheet.requireDialog().findViewById<View>(R.id.bt_add)!!.performClick()
        idleUntil { TapAndPayClient.tokens.isNotEmpty() }
        // Exactly one token must be pushed. Its last digits and address come from the card and the
        // user seeded in the backend.
        val token = TapAndPayClient.tokens.single()
        assertEquals("1234", token.lastDigits)
        assertEquals("1 rue des Fleurs", token.userAddress!!.address1)
        assertEquals("Paris", token.userAddress!!.locality)
        // The holder API's OPC for this card, this wallet account and this device
        val opc = String(Base64.getDecoder().decode(String(token.opaquePaymentCard)))
        assertTrue(opc.contains("5300000000001234"))
        // The single payload call must send both the wallet account id and the device id.
        val payload = backend.calls.single { it.path.endsWith("wallets/GOOGLEPAY/cards/main/payload") }
        assertTrue(payload.body.contains("clientWalletAccountID") && payload.body.contains("clientDeviceID"))
    }

    @Test
    fun aBlockedCardIsNotPushedToTheWallet() {
        openCards(inApp = true)
        idleUntil { view(R.id.ib_google_wallet).visibility == View.VISIBLE }
        view(R.id.ib_google_wallet).performClick()
        idleUntil { destination() == R.id.navigation_donation_phone_number_password }
        givePassword()
        idleUntil { destination() == R.id.navigation_google_wallet_in_app }
        // Blocked meanwhile: the holder API gives no OPC, so nothing goes to the wallet
        card.addProperty("status", "DISABLED")
        val sheet = sheet()
        idleUntil { sheet.dialog?.findViewById<View>(R.id.bt_add) != null }
        sheet.requireDialog().findViewById<View>(R.id.bt_add)!!.performClick()
        idleUntil { backend.calls.any { it.path.endsWith("/payload") } }
        idleUntil { destination() == R.id.navigation_google_wallet_in_app }
        assertTrue(TapAndPayClient.tokens.isEmpty())
    }

    @Test
    fun copyTheECardsNumberForTheWalletApp() {
        // Set before openCards so that the card loads as an e-card. The in-app flag is off, so the
        // wallet button takes the by-hand path.
        card.addProperty("isVirtualCard", true)
        openCards(inApp = false)
        idleUntil { view(R.id.ib_google_wallet).visibility == View.VISIBLE }
        // The number isn't shown yet: the welcome asks for it first
        view(R.id.ib_google_wallet).performClick()
        idleUntil { destination() == R.id.navigation_wallet_welcome }
        view(R.id.bt_continue).performClick()
        idleUntil { destination() == R.id.navigation_card_manager }
        // The welcome screen returns to the cards tab. The third button opens the numbers page,
        // which needs the password.
        view(R.id.bt_third).performClick()
        idleUntil { destination() == R.id.navigation_bimpli_ask_numbers_card }
        givePassword()
        // A CVV of 321 on screen shows that the numbers have been revealed.
        idleUntil { shell.findViewById<TextView>(R.id.cvv_value)?.text?.toString() == "321" }
        // Now the result copies the whole number for the wallet app
        view(R.id.ib_google_wallet).performClick()
        idleUntil { destination() == R.id.navigation_wallet_result }
        val clipboard = shell.getSystemService(ClipboardManager::class.java)!!
        idleUntil { clipboard.primaryClip != null }
        // The clipboard holds the whole number, grouped in fours with spaces.
        assertEquals("5300 0000 0000 1234", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }
}
