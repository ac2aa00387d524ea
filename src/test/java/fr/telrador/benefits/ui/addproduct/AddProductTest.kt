package fr.telrador.benefits.ui.addproduct

import android.Manifest
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.benefits.UserRepository
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.google.mlkit.common.sdkinternal.MlKitContext
import fr.telrador.benefits.R
import fr.telrador.benefits.ui.common.BenefitsNavigationActivity
import fr.telrador.benefits.ui.dashboard.DashboardFragment
import cardscan.CreditCardScanFragmentArgs
import fr.telrador.benefits.ui.unauthenticated.signup.CardScanWorkflow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.junit.After
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import testing.AppTest
import testing.ShadowYuvImage
import java.io.File

/** Adding a product from the dashboard's last tile: a gift card, the works council, a meal card. */
@Config(shadows = [ShadowYuvImage::class])
class AddProductTest : AppTest() {

    /** The screen goes, and with it the camera, so that no frame of a test reaches the next. */
    @After
    fun closeTheShell() {
        System.clearProperty("mlkit.text.file")
        System.clearProperty(FirebaseRemoteConfig.FILE_PROPERTY)
        controller?.pause()?.stop()?.destroy()
    }

    private lateinit var shell: BenefitsNavigationActivity
    private var controller: ActivityController<BenefitsNavigationActivity>? = null

    private fun openAddProduct() {
        signIn()
        await(koin<UserRepository>().getCachedAuthenticatedUser())
        controller = Robolectric.buildActivity(BenefitsNavigationActivity::class.java).setup()
        shell = controller!!.get()
        tapTheLastTile()
    }

    /** The dashboard's last tile, once its cards are in: the add-product screen. */
    private fun tapTheLastTile() {
        val rows = shell.requireViewById<RecyclerView>(R.id.rv_cards)
        idleUntil { (shell.getCurrentFragment() as? DashboardFragment)?.cardsAdapter?.items?.isNotEmpty() == true && rows.adapter!!.itemCount > 1 }
        // The dashboard's last loads are in before the user leaves it
        idleUntilQuiet()
        rows.measure(0, 0)
        rows.layout(0, 0, 1080, 1920)
        rows.findViewHolderForAdapterPosition(rows.adapter!!.itemCount - 1)!!.itemView.performClick()
        idleUntil { shell.navController.currentDestination?.id == R.id.navigation_bimpli_add_product }
    }

    /** The page that the add-product screen opened, once it has loaded the sign-on page. */
    private fun page(destination: Int, seconds: Long = 20): WebView {
        idleUntil(seconds) { shell.navController.currentDestination?.id == destination }
        val web = shell.requireViewById<WebView>(R.id.webview)
        idleUntil { shadowOf(web).lastLoadedUrl != null }
        return web
    }

    private fun WebView.reach(address: String) {
        loadUrl(address)
        shadowOf(this).webViewClient.doUpdateVisitedHistory(this, address, false)
    }

    @Test
    fun addAGiftCardThroughItsOnboarding() {
        // A device with a camera that the app may use, whose frames show the gift card's text
        MlKitContext.initializeIfNeeded(app)
        System.setProperty("mlkit.text.file", File.createTempFile("card", ".txt").apply {
            deleteOnExit()
            writeText("GIFT CARD\n4970 1012 3456 7893\n6000 0000 0000 0000 129\n")
        }.path)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        openAddProduct()
        assertEquals("Which product do you want to add?", shell.requireViewById<TextView>(R.id.tvTitle).text.toString())
        // A user with a card isn't offered one
        assertEquals(View.GONE, shell.requireViewById<View>(R.id.bimpliCard).visibility)
        shell.requireViewById<View>(R.id.cadoCard).performClick()
        idleUntil { shell.navController.currentDestination?.id == R.id.navigation_add_cado_on_boarding }
        shell.requireViewById<View>(R.id.bContinue).performClick()
        // The scanned card's link page, with its code and number; done, the dashboard
        val web = page(R.id.navigation_bimpli_add_cado_webview, seconds = 120)
        // It came from the card's scan, for a gift card (the scan may be over before a look at it)
        val scan = shell.navController.getBackStackEntry(R.id.navigation_card_scan).arguments!!
        assertEquals(CardScanWorkflow.CADO_ADD_PRODUCT, CreditCardScanFragmentArgs.fromBundle(scan).workflow)
        assertTrue(shadowOf(web).lastLoadedUrl, "/dashboard/add-product/cado&cardCode=6000000000000000129&partialPan=4970101234567893" in shadowOf(web).lastLoadedUrl)
        web.reach("http://success")
        idleUntil { shell.navController.currentDestination?.id == R.id.navigation_dashboard }
        assertEquals(R.id.navigation_dashboard, shell.navController.currentDestination?.id)
    }

    @Test
    fun linkTheWorksCouncilAccount() {
        openAddProduct()
        shell.requireViewById<View>(R.id.comiteoCard).performClick()
        val web = page(R.id.navigation_bimpli_add_comiteo_webview)
        assertTrue(shadowOf(web).lastLoadedUrl, "/dashboard/add-product/comiteo" in shadowOf(web).lastLoadedUrl)
        // The page links the account, then closes: the providers are read again, and the works
        // council's marketplace opens signed in
        backend.state["api/equipment/v1/users/me/providerEquipments"]!!.asJsonObject.getAsJsonArray("items").add(JsonParser.parseString(
            """{"id": "COMITEO", "externalUser": {"id": "W-8001", "profileType": "EMPLOYEE"}, "externalCustomer": {"id": "C-3001"},
            "equipments": [{"id": "CMSARTICLE", "name": "Works council", "url": "https://council.example.com"}]}"""))
        web.reach("http://close")
        idleUntil { shadowOf(shell.application).peekNextStartedActivity() != null }
        assertTrue(backend.calls.any { it.method == "PUT" && it.path == "api/equipment/v1/users/me/provider/COMITEO/token" })
        val tab = shadowOf(shell.application).nextStartedActivity.data.toString()
        assertTrue(tab, tab.startsWith("https://council.example.com") && tab.endsWith("/.marketplace"))
        idleUntil { shell.navController.currentDestination?.id == R.id.navigation_dashboard }
        assertEquals(R.id.navigation_dashboard, shell.navController.currentDestination?.id)
        // Linked: adding a product no longer offers it
        tapTheLastTile()
        idleUntil { shell.requireViewById<View>(R.id.comiteoCard).visibility == View.GONE }
        assertEquals(View.GONE, shell.requireViewById<View>(R.id.comiteoCard).visibility)
    }

    @Test
    fun anEligibleUserIsOfferedTheSalaryAdvance() {
        System.setProperty(FirebaseRemoteConfig.FILE_PROPERTY, File.createTempFile("remote-config", ".properties").apply {
            deleteOnExit()
            writeText("""features={"features":[{"key":"wip_telbetra","isEnabled":true}]}""")
        }.path)
        backend.state["api/customer/v1/customers/C-3001/eligibilities"] =
            JsonParser.parseString("""{"items": [{"id": 1, "featureCode": "TELBETRA"}]}""")
        openAddProduct()
        val row = shell.requireViewById<View>(R.id.telbetraCard)
        idleUntil { row.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, row.visibility)
    }

    @Test
    fun aUserWithoutACardIsOfferedTheMealCardsPage() {
        backend.state["api/user/v1/users/me"]!!.asJsonObject.add("holders", JsonArray())
        openAddProduct()
        val row = shell.requireViewById<View>(R.id.bimpliCard)
        idleUntil { row.visibility == View.VISIBLE }
        row.performClick()
        val web = page(R.id.navigation_bimpli_add_bimpli_webview)
        assertTrue(shadowOf(web).lastLoadedUrl, "/dashboard/add-product/jaltebex" in shadowOf(web).lastLoadedUrl)
        // Done: back on the dashboard, the user is read again
        val reads = { backend.calls.count { it.path == "api/user/v1/users/me" } }
        val before = reads()
        web.reach("http://success")
        idleUntil { shell.navController.currentDestination?.id == R.id.navigation_dashboard && reads() > before }
        assertTrue(reads() > before)
    }
}
