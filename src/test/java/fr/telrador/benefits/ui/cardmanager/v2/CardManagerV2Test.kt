/*
 * Exercises the v2 cards tab with the wip_cado_v2 flag on: a ViewPager2 of card pages above a
 * container whose manager fragment follows the selected page. openCards writes the flag to a
 * properties file named through FirebaseRemoteConfig.FILE_PROPERTY, signs in, waits for the
 * dashboard's total, then selects the tab and waits for the card list and a manager fragment.
 * clearFlags removes the property after each test. Tests reach the meal page's BimpliCardFragment
 * and the gift card's fragments through the tab fragment's child fragment manager, and the manager
 * through manager().
 */
package fr.telrador.benefits.ui.cardmanager.v2

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.viewpager2.widget.ViewPager2
import androidx.recyclerview.widget.RecyclerView
import app.benefits.UserRepository
import app.details.ServiceAdapter
import app.details.ServiceTypes
import cardmanager.BimpliCardFragment
import cardmanager.CardManagerFragment2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import fr.telrador.benefits.R
import fr.telrador.benefits.ui.common.BenefitsNavigationActivity
import fr.telrador.benefits.ui.common.view.BimpliCardView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import testing.AppTest
import ui.cadocard.CadoCardManagerFragment
import java.io.File

/** The cards tab with WIP_CADO_V2: a page for the meal card and one for each gift card in use. */
class CardManagerV2Test : AppTest() {

    private lateinit var shell: BenefitsNavigationActivity

    private fun pager() = shell.requireViewById<ViewPager2>(R.id.vp_cards)

    /**
     * Null while the current fragment is not the v2 tab; per the tests, page 0 gives
     * CardManagerFragment2 and page 1 CadoCardManagerFragment.
     */
    private fun manager() = (shell.getCurrentFragment() as? CardManagerV2Fragment)?.childFragmentManager?.findFragmentById(R.id.fcv_container)

    private fun openCards() {
        // The property is set before sign-in and before the activity is built, so the flag is
        // readable from the first launch.
        File.createTempFile("remote", ".properties").apply {
            deleteOnExit()
            writeText("features={\"features\":[{\"key\":\"wip_cado_v2\",\"isEnabled\":true}]}")
            System.setProperty(FirebaseRemoteConfig.FILE_PROPERTY, path)
        }
        signIn()
        await(koin<UserRepository>().getCachedAuthenticatedUser())
        shell = Robolectric.buildActivity(BenefitsNavigationActivity::class.java).setup().get()
        // The dashboard first, as a user sees it: its refresh, the only one that stores the
        // accounts which the cards' pages read, has stored the meal card's
        idleUntil { shell.findViewById<TextView>(R.id.tv_total_balance_amount)?.text?.toString() == "85.50" }
        shell.requireViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = R.id.navigation_card_manager_v2
        // Both the list being visible and a manager being attached are awaited, since the
        // container fills after the list.
        idleUntil { shell.findViewById<View>(R.id.ll_cards)?.visibility == View.VISIBLE && manager() != null }
    }

    @After
    fun clearFlags() {
        // Runs after each test, so the flag does not carry over to other tests in the same JVM.
        System.clearProperty(FirebaseRemoteConfig.FILE_PROPERTY)
    }

    @Test
    fun readTheMealCardsServices() {
        // A card that pays for more than one product offers its services
        backend.state["api/user/v1/users/me"]!!.asJsonObject.getAsJsonArray("holders")[0].asJsonObject.addProperty("multiProductsCardId", "MC-1")
        openCards()
        // single() fails unless exactly one meal page is attached.
        val mealPage = (shell.getCurrentFragment() as CardManagerV2Fragment).childFragmentManager.fragments.filterIsInstance<BimpliCardFragment>().single()
        val info = mealPage.requireView().requireViewById<View>(R.id.bt_card_info)
        // isShown needs the view and all its ancestors visible.
        idleUntil { info.isShown }
        info.performClick()
        idleUntil { shell.navController.currentDestination?.id == R.id.navigation_multi_card_details_v2 }
        // The meal vouchers first, with what can be spent, then the mobility's
        val services = { (shell.requireViewById<RecyclerView>(R.id.first_image_view).adapter as ServiceAdapter).items }
        idleUntil { services().size == 2 }
        // The meal vouchers carry 85.5, the same amount as the dashboard total awaited in
        // openCards; mobility comes second with 0.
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
    fun fromAGiftCardsPageToItsDetails() {
        openCards()
        pager().currentItem = 1
        idleUntil { manager() is CadoCardManagerFragment }
        // The pager is measured and laid out by hand at 1080 by 600, after which the gift card's
        // detail page and its button can be found below.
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
        // The actual text is the failure message; only the last four characters are checked.
        assertTrue(text(R.id.tvCardId), text(R.id.tvCardId).endsWith("0001"))
        assertTrue(text(R.id.tvCardTotal), text(R.id.tvCardTotal).startsWith("40"))
    }

    @Test
    fun theMealCardsPageActions() {
        openCards()
        // The physical card's third button offers its PIN code
        assertEquals("PIN code", shell.requireViewById<TextView>(R.id.tv_third).text.toString())
        // An active card's controls show; its block button blocks it, and the pager shows it blocked
        assertTrue(shell.requireViewById<View>(R.id.bt_block).isShown)
        shell.requireViewById<View>(R.id.bt_block).performClick()
        // Blocking leaves the tab, so it is selected again below to see the blocked card.
        idleUntil { shell.getCurrentFragment() !is CardManagerV2Fragment }
        assertEquals("DISABLED", backend.state["api/holder/v1/holders/H-APZ-1/cards/main"]!!.asJsonObject.get("status").asString)
        shell.requireViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = R.id.navigation_card_manager_v2
        // Each safe call returns null until the tab, the meal page and its view exist, so the wait
        // below can poll it.
        fun mealCard() = (shell.getCurrentFragment() as? CardManagerV2Fragment)?.childFragmentManager?.fragments
            ?.filterIsInstance<BimpliCardFragment>()?.singleOrNull()?.view?.findViewById<BimpliCardView>(R.id.title_view)?.card
        // The meal card reads as disabled and the manager is back on the meal page.
        idleUntil { mealCard()?.isDisabled == true && manager() is CardManagerFragment2 }
        assertTrue(mealCard()!!.isDisabled)
        // PIN code: neither the get-PIN flag nor a stored PIN, the PIN's information
        shell.requireViewById<View>(R.id.bt_pin_code).performClick()
        idleUntil { shell.navController.currentDestination?.id == R.id.navigation_pin_code_info }
        assertEquals(R.id.navigation_pin_code_info, shell.navController.currentDestination?.id)
    }

    @Test
    fun blockTheMealCardForGoodAndComeBackToTheTab() {
        openCards()
        shell.requireViewById<View>(R.id.bt_block_permanent).performClick()
        idleUntil { shell.navController.currentDestination?.id == R.id.navigation_bimpli_card_block_permanent_bottom_sheet }
        val sheet = shell.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.last() as DialogFragment
        idleUntil { sheet.dialog?.findViewById<View>(R.id.tv_description)?.visibility == View.VISIBLE }
        sheet.requireDialog().findViewById<View>(R.id.bt_continue)!!.performClick()
        // The reasons screen is ready once its lost option exists.
        idleUntil { shell.findViewById<View>(R.id.rb_lost) != null }
        shell.requireViewById<View>(R.id.rb_lost).findViewById<View>(R.id.radioButton)!!.performClick()
        idleUntil { shell.requireViewById<View>(R.id.bt_block).isEnabled }
        shell.requireViewById<View>(R.id.bt_block).performClick()
        idleUntil { shell.navController.currentDestination?.id == R.id.navigation_jaltebex_result }
        // Closed: the cards tab that the flag gives
        shell.requireViewById<View>(R.id.bt_validate).performClick()
        // Closing the result comes back to the flag's v2 tab with the meal manager, not to the
        // older card page.
        idleUntil { manager() is CardManagerFragment2 }
        assertEquals(R.id.navigation_card_manager_v2, shell.navController.currentDestination?.id)
    }

    @Test
    fun backFromAScreenOfTheMealPageStaysOnTheTab() {
        openCards()
        shell.requireViewById<View>(R.id.bt_pin_code).performClick()
        idleUntil { shell.navController.currentDestination?.id == R.id.navigation_pin_code_info }
        shell.onBackPressedDispatcher.onBackPressed()
        // The tab loads its cards again, and stays
        idleUntil { (shell.getCurrentFragment() as? CardManagerV2Fragment)?.viewModel?.listState?.value?.isEmpty() == true && manager() is CardManagerFragment2 }
        assertEquals(R.id.navigation_card_manager_v2, shell.navController.currentDestination?.id)
    }

    @Test
    fun aContactlessChangeTheCardRefusesEndsItsWaitAndTellsIt() {
        openCards()
        // Blocked for good meanwhile: the holder API refuses the change
        backend.state["api/holder/v1/holders/H-APZ-1/cards/main"]!!.asJsonObject.addProperty("status", "BLOCKED")
        shell.requireViewById<View>(R.id.sc_contactless).performClick()
        idleUntil { shell.snackbarTexts().isNotEmpty() }
        // single() asserts one snackbar; its text is the failure message and must contain the
        // marker.
        assertTrue(shell.snackbarTexts().single(), shell.snackbarTexts().single().contains("x409x"))
        // The latest dialog is no longer showing, so the wait shown for the change has ended.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(R.id.navigation_card_manager_v2, shell.navController.currentDestination?.id)
    }
}
