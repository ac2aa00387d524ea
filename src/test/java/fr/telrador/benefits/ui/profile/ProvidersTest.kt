/*
 * Drives the real navigation activity under Robolectric through the profile's provider screens.
 * Both tests sign in, open the profile from the toolbar's options menu and then follow rows by
 * clicks, waiting with idleUntil after each step instead of asserting at once. The first test
 * checks which provider rows are visible, and that each click sends a PUT for that provider's
 * token before an external page is started. The second test switches on wip_cado_v2 through a
 * temporary properties file and edits backend.state before sign-in. It then walks the product
 * history to a voucher's PDF and back, and reads the same backend.state object again at the end.
 */
package fr.telrador.benefits.ui.profile

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.github.barteksc.pdfviewer.PDFView
import androidx.appcompat.widget.Toolbar
import fr.telrador.benefits.R
import fr.telrador.benefits.ui.common.BenefitsNavigationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testing.AppTest

/** The profile's orders: the linked providers, each opening its orders page with a fresh token. */
class ProvidersTest : AppTest() {

    @Test
    fun openAProvidersOrders() {
        signIn()
        val shell = Robolectric.buildActivity(BenefitsNavigationActivity::class.java).setup().get()
        val toolbar = shell.requireViewById<Toolbar>(R.id.toolbar)
        // The menu item is waited for before it is used, because the next line would pass null if
        // the toolbar's menu had not been filled yet.
        idleUntil { toolbar.menu.findItem(R.id.options_menu_profile) != null }
        // The item is dispatched with feature id 0, as a tap on it would be.
        shell.onMenuItemSelected(0, toolbar.menu.findItem(R.id.options_menu_profile))
        idleUntil { shell.navController.currentDestination?.id == R.id.navigation_benefits_profile }
        shell.requireViewById<View>(R.id.orders).performClick()
        idleUntil { shell.navController.currentDestination?.id == R.id.navigation_benefits_profile_providers }
        val cado = shell.requireViewById<View>(R.id.cado)
        // The cado row is polled for isShown, so the visibility checks below run only after the
        // provider list is on screen.
        idleUntil { cado.isShown }
        assertEquals("My orders", shell.supportActionBar!!.title.toString())

        // The user has Cado and Guest Club equipment, no works council
        assertTrue(shell.requireViewById<View>(R.id.guest_club).isShown)
        assertFalse(shell.requireViewById<View>(R.id.comiteo).isShown)
        assertFalse(shell.requireViewById<View>(R.id.empty_view).isShown)

        // The Guest Club's orders page opens with the provider's fresh token
        shell.requireViewById<View>(R.id.guest_club).performClick()
        // peekNextStartedActivity leaves the intent queued, and nextStartedActivity on the next
        // line takes it off. The queue is therefore empty again before the cado click, and the
        // wait after that click sees only the new page.
        idleUntil { shadowOf(shell.application).peekNextStartedActivity() != null }
        val page = shadowOf(shell.application).nextStartedActivity.data!!
        assertEquals("club.example.com", page.host)
        assertTrue(page.toString().endsWith("/.marketplace/orders"))
        // any() checks that such a PUT exists for GUEST_CLUB, but not how many were sent or in
        // what order.
        assertTrue(backend.calls.any { it.method == "PUT" && it.path == "api/equipment/v1/users/me/provider/GUEST_CLUB/token" })

        // The gift cards' orders page too
        shell.requireViewById<View>(R.id.cado).performClick()
        idleUntil { shadowOf(shell.application).peekNextStartedActivity() != null }
        // For the cado row the provider code in the token path is TC.
        assertTrue(backend.calls.any { it.method == "PUT" && it.path == "api/equipment/v1/users/me/provider/TC/token" })
        // This check is looser than the Guest Club's: "orders" only has to appear somewhere in the
        // URI.
        assertTrue(shadowOf(shell.application).nextStartedActivity.data.toString().contains("orders"))
    }

    @Test
    fun withTheNewGiftCardsTheProductHistoryListsTheUsedOnes() {
        // The features value is one line of JSON, enabling wip_cado_v2. The system property named
        // by FILE_PROPERTY is set to this file's path, and the finally block clears it so that
        // later tests don't inherit the flag.
        val config = java.io.File.createTempFile("remote-config", ".properties").apply { deleteOnExit() }
        config.writeText("""features={"features":[{"key":"wip_cado_v2","isEnabled":true}]}""")
        System.setProperty(com.google.firebase.remoteconfig.FirebaseRemoteConfig.FILE_PROPERTY, config.path)
        try {
            // The bookshop's voucher was marked used
            val voucher = backend.state["api/equipment/v1/users/me/equipementAccounts"]!!.asJsonObject.getAsJsonArray("items")[0]
                .asJsonObject.getAsJsonArray("accountsPurchaseVoucher")[0].asJsonObject.apply { addProperty("isUsed", true) }
            signIn()
            val shell = Robolectric.buildActivity(BenefitsNavigationActivity::class.java).setup().get()
            val toolbar = shell.requireViewById<Toolbar>(R.id.toolbar)
            idleUntil { toolbar.menu.findItem(R.id.options_menu_profile) != null }
            shell.onMenuItemSelected(0, toolbar.menu.findItem(R.id.options_menu_profile))
            // findViewById with ?. is used here because the row may not exist yet, and
            // requireViewById would throw.
            idleUntil { shell.findViewById<View>(R.id.product_history)?.isShown == true }
            shell.requireViewById<View>(R.id.product_history).performClick()
            // The gift card with nothing left on it
            idleUntil { shell.findViewById<View>(R.id.cado)?.isShown == true }
            assertTrue(shell.requireViewById<View>(R.id.cado).isShown)
            assertEquals("Product history", shell.supportActionBar!!.title.toString())

            // Its history: the card with nothing left and the used voucher
            shell.requireViewById<View>(R.id.cado).performClick()
            idleUntil { shell.navController.currentDestination?.id == R.id.navigation_cado_product_history }
            val list = shell.requireViewById<RecyclerView>(R.id.iconView)
            idleUntil { list.adapter?.itemCount == 2 }
            // The RecyclerView is measured and laid out by hand at 1080 by 1920. Without a layout
            // pass it binds no view holders, and findViewHolderForAdapterPosition returns null.
            list.measure(0, 0)
            list.layout(0, 0, 1080, 1920)
            // The row is picked by its name rather than its position, because the order of the two
            // entries is not asserted.
            val row = (0 until 2).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
                .first { it.requireViewById<TextView>(R.id.nameView).text.toString() == "Librairie Centrale" }
            // The voucher's document, in the PDF viewer
            row.requireViewById<View>(R.id.buttonView).performClick()
            idleUntil { shell.findViewById<PDFView>(R.id.pdf_view)?.document != null }
            // ISO_8859_1 maps every byte to one char, so the binary PDF decodes without error and
            // its text can be searched.
            val document = String(shell.requireViewById<PDFView>(R.id.pdf_view).document!!, Charsets.ISO_8859_1)
            // The document is passed as the failure message, so a failing run prints what was
            // actually rendered.
            assertTrue(document, document.startsWith("%PDF") && "Librairie Centrale, 25.0 EUR, until 2027-01-31" in document)
            shell.onBackPressedDispatcher.onBackPressed()
            idleUntil { shell.navController.currentDestination?.id == R.id.navigation_cado_product_history }
            // Not used after all: it leaves the history
            idleUntil { list.adapter?.itemCount == 2 && list.findViewHolderForAdapterPosition(1) != null }
            (0 until 2).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
                .first { it.requireViewById<TextView>(R.id.nameView).text.toString() == "Librairie Centrale" }
                .requireViewById<View>(R.id.iconView).performClick()
            // The icon click on the voucher's row unmarks it. The count falling from 2 to 1 is how
            // the test sees it leave the history.
            idleUntil { list.adapter?.itemCount == 1 }
            // voucher is the very JsonObject held inside backend.state, so this reads the isUsed
            // value that the app's request left there.
            assertEquals(false, voucher.get("isUsed").asBoolean)
        } finally {
            System.clearProperty(com.google.firebase.remoteconfig.FirebaseRemoteConfig.FILE_PROPERTY)
        }
    }
}
