package fr.telrador.benefits.ui.cardmanager.v2

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.viewpager2.widget.ViewPager2
import androidx.recyclerview.widget.RecyclerView
import app.benefits.UserRepository
import app.details.ServiceAdapter
import app.details.ServiceTypes
import app.listeners2.CardsViewModel
import cardmanager.BimpliCardFragment
import cardmanager.CardManagerFragment2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import fr.telrador.benefits.R
import fr.telrador.benefits.ui.cado.hub.CadoHubFragment
import fr.telrador.benefits.ui.cardmanager.CardManagerFragment
import fr.telrador.benefits.ui.common.BenefitsNavigationActivity
import fr.telrador.benefits.ui.common.view.BimpliCardView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import testing.AppTest
import ui.cadocard.CadoCardManagerFragment
import java.io.File

/** The cards tab with WIP_CADO_V2: a page for the meal card and one for each gift card in use. */
class CardManagerV2Test : AppTest() {

    private lateinit var shell: BenefitsNavigationActivity

    private fun pager() = shell.requireViewById<ViewPager2>(R.id.vp_cards)

    private fun manager() = (shell.getCurrentFragment() as CardManagerV2Fragment).childFragmentManager.findFragmentById(R.id.fcv_container)

    private fun openCards() {
        File.createTempFile("remote", ".properties").apply {
            deleteOnExit()
            writeText("features={\"features\":[{\"key\":\"wip_cado_v2\",\"isEnabled\":true}]}")
            System.setProperty(FirebaseRemoteConfig.FILE_PROPERTY, path)
        }
        signIn()
        await(koin<UserRepository>().getCachedAuthenticatedUser())
        shell = Robolectric.buildActivity(BenefitsNavigationActivity::class.java).setup().get()
        shell.requireViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = R.id.navigation_card_manager_v2
        idleUntil { shell.findViewById<View>(R.id.ll_cards)?.visibility == View.VISIBLE && manager() != null }
    }

    @After
    fun clearFlags() {
        System.clearProperty(FirebaseRemoteConfig.FILE_PROPERTY)
    }

    @Test
    fun readTheMealCardsServices() {
        openCards()
        val mealPage = (shell.getCurrentFragment() as CardManagerV2Fragment).childFragmentManager.fragments.filterIsInstance<BimpliCardFragment>().single()
        mealPage.requireView().requireViewById<View>(R.id.bt_card_info).performClick()
        idleUntil { shell.navController.currentDestination?.id == R.id.navigation_multi_card_details_v2 }
        // The meal vouchers first, with what can be spent, then the mobility's
        val services = { (shell.requireViewById<RecyclerView>(R.id.first_image_view).adapter as ServiceAdapter).items }
        idleUntil { services().size == 2 }
        assertEquals(listOf(ServiceTypes.APZ to 85.5f, ServiceTypes.MOB to 0f), services().map { it.serviceType to it.amount })
    }

    @Test
    fun pageThroughMyCards() {
        openCards()
        // The meal card, then the gift card with money left (the empty one has no page)
        assertEquals(2, pager().adapter!!.itemCount)
        assertTrue(manager() is CardManagerFragment2)
        val mealPage = (shell.getCurrentFragment() as CardManagerV2Fragment).childFragmentManager.fragments.filterIsInstance<BimpliCardFragment>().single()
        assertEquals("**** **** **** 1234", mealPage.requireView().requireViewById<TextView>(R.id.number_value).text.toString())
        assertTrue(mealPage.requireView().findViewById<View>(R.id.title_view) is BimpliCardView)
        // The gift card's page: its actions below
        pager().currentItem = 1
        idleUntil { manager() is CadoCardManagerFragment }
        assertEquals("Gift card", shell.requireViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals(View.GONE, shell.requireViewById<View>(R.id.tv_blocked_title).visibility)
        // Its PIN code: what a virtual card's is
        shell.requireViewById<View>(R.id.bt_block_permanent).performClick()
        idleUntil { shell.navController.currentDestination?.id == R.id.navigation_pin_code_info }
        assertEquals(R.id.navigation_pin_code_info, shell.navController.currentDestination?.id)
    }

    @Test
    fun fromAGiftCardsPageToItsDetailsThenFromItsHubBack() {
        openCards()
        pager().currentItem = 1
        idleUntil { manager() is CadoCardManagerFragment }
        pager().measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        pager().layout(0, 0, 1080, 600)
        idleUntil { pager().findViewById<View>(R.id.bt_card_info) != null }
        // The card's details
        (shell.getCurrentFragment() as CardManagerV2Fragment).childFragmentManager.fragments
            .first { it is ui.cadocard.CadoCardDetailFragment }.requireView().requireViewById<View>(R.id.bt_card_info).performClick()
        idleUntil { shell.navController.currentDestination?.id == R.id.navigation_cado_physical_card_details }
        fun text(id: Int) = shell.requireViewById<TextView>(id).text.toString()
        idleUntil { shell.findViewById<TextView>(R.id.tvCardTotal)?.text?.isNotEmpty() == true }
        assertEquals(listOf("Gift card", "06/2027", "Shopping"), listOf(text(R.id.tvTitle), text(R.id.tvCardExpirationDate), text(R.id.tvCardUseCategory)))
        assertTrue(text(R.id.tvCardId), text(R.id.tvCardId).endsWith("0001"))
        assertTrue(text(R.id.tvCardTotal), text(R.id.tvCardTotal).startsWith("40"))
        // The hub's "Manage my cards" brings the pager back on that card's page
        val card = shell.getViewModel<CardsViewModel>().cardsInfo.value!!.cadoCards!!.single()
        shell.navController.navigate(R.id.navigation_cado_hub, androidx.core.os.bundleOf("cadoCard" to card))
        idleUntil { shell.getCurrentFragment() is CadoHubFragment }
        (shell.getCurrentFragment() as CadoHubFragment).onOptionsItemSelected(RoboMenuItem(R.id.manage_cards))
        idleUntil { shell.getCurrentFragment() is CardManagerV2Fragment && manager() is CadoCardManagerFragment }
        assertEquals(R.id.navigation_card_manager_v2, shell.navController.currentDestination?.id)
        assertEquals(1, pager().currentItem)
    }

    @Test
    fun theBlockSheetOnAGiftCardsPageOpensItsBlockPage() {
        openCards()
        pager().currentItem = 1
        idleUntil { manager() is CadoCardManagerFragment }
        shell.navController.navigate(R.id.navigation_card_manager)
        idleUntil { (shell.getCurrentFragment() as? CardManagerFragment)?.card != null }
        shell.requireViewById<View>(R.id.bt_block).performClick()
        idleUntil { shell.navController.currentDestination?.id == R.id.navigation_bimpli_card_block_bottom_sheet }
        val sheet = shell.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.last() as DialogFragment
        idleUntil { sheet.dialog?.isShowing == true }
        sheet.requireDialog().findViewById<View>(R.id.action_button)!!.performClick()
        // The site's block page of that gift card, signed in
        idleUntil { shell.navController.currentDestination?.id == R.id.navigation_cado_physical_block }
        val web = shell.requireViewById<android.webkit.WebView>(R.id.webview)
        idleUntil { shadowOf(web).lastLoadedUrl != null }
        assertTrue(shadowOf(web).lastLoadedUrl, "/dashboard/cards/cado/block-card/K-1" in shadowOf(web).lastLoadedUrl)
        // Done: the gift cards' hub
        web.loadUrl("http://success")
        shadowOf(web).webViewClient.doUpdateVisitedHistory(web, "http://success", false)
        idleUntil { shell.navController.currentDestination?.id == R.id.navigation_global_cado_hub }
        assertEquals(R.id.navigation_global_cado_hub, shell.navController.currentDestination?.id)
        // The meal card stays as it was
        assertEquals("ACTIVATED", backend.state["api/holder/v1/holders/H-APZ-1/cards/main"]!!.asJsonObject.get("status").asString)
    }

    @Test
    fun theBlockSheetBlocksTheMealCardOfTheTab() {
        openCards()
        // The meal card's page of the first form, as the card screens' results open it
        shell.navController.navigate(R.id.navigation_card_manager)
        idleUntil { (shell.getCurrentFragment() as? CardManagerFragment)?.card != null }
        shell.requireViewById<View>(R.id.bt_block).performClick()
        idleUntil { shell.navController.currentDestination?.id == R.id.navigation_bimpli_card_block_bottom_sheet }
        val sheet = shell.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.last() as DialogFragment
        idleUntil { sheet.dialog?.isShowing == true }
        sheet.requireDialog().findViewById<View>(R.id.action_button)!!.performClick()
        // Blocked, and the tab's cards read it again
        val cards = shell.getViewModel<CardsViewModel>()
        idleUntil { cards.cardsInfo.value?.nitCard?.isDisabled == true }
        assertEquals("DISABLED", backend.state["api/holder/v1/holders/H-APZ-1/cards/main"]!!.asJsonObject.get("status").asString)
    }
}
