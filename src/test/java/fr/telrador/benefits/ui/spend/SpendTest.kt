/*
 * Tests the spend tab in both of its forms: the cards list backed by EquipmentCardsAdapter, and
 * SpendFragment with ServiceAdapter, reached with wip_cado_v2 enabled from a remote-config file.
 * Each test signs in, selects a tab on the bottom navigation, waits until the adapter holds its
 * two items, then measures and lays out the RecyclerView so view holders exist to click. The cards
 * list holds the meal card at position 0 and the gift card K-1 at position 1, and the details and
 * categories tests rely on that order. clear runs after every test and resets the remote-config
 * property so the flag cannot leak into other tests.
 */
package fr.telrador.benefits.ui.spend

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import fr.telrador.benefits.R
import fr.telrador.benefits.common.model.BimpliCard
import fr.telrador.benefits.common.model.CadoCard
import fr.telrador.benefits.ui.common.BenefitsNavigationActivity
import fr.telrador.benefits.ui.spend.list.CardsListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import app.spend.SPEND_APZ
import app.spend.SPEND_CADO
import app.spend.ServiceAdapter
import app.spend.SpendService
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import fr.telrador.benefits.ui.spend.v2.SpendFragment
import java.io.File
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import spend.cards.EquipmentCardsAdapter
import testing.AppTest

/** The spend tab: the cards the user can spend with. */
class SpendTest : AppTest() {

    @Test
    fun seeWhichCardsICanSpendWith() {
        signIn()
        val shell = Robolectric.buildActivity(BenefitsNavigationActivity::class.java).setup().get()
        shell.requireViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = R.id.navigation_spend_cards_list
        idleUntil { shell.getCurrentFragment() is CardsListFragment }
        val list = shell.requireViewById<RecyclerView>(R.id.footer_view)
        // The adapter is taken before its data arrives, then polled until it holds the cards.
        val adapter = list.adapter as EquipmentCardsAdapter
        // The meal card first, then the gift card with a balance, each read from its account
        idleUntil { adapter.cards.size == 2 }
        assertEquals(listOf(BimpliCard::class, CadoCard::class), adapter.cards.map { it::class })
        assertEquals("K-1", adapter.cards[1].id)
        // Exact float equality holds here because 85.5 is exactly representable as a binary float.
        assertEquals(85.5f, adapter.cards[0].amount)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Meal card", first.findViewById<TextView>(R.id.name)!!.text.toString())
        // This row shows two decimals ("85.50 €"), while the gift card's details screen shows "40
        // €" with none.
        assertEquals("85.50 €", first.findViewById<TextView>(R.id.amount)!!.text.toString())
        // The empty state's button (with no card) leads to the alerts
        assertEquals(View.GONE, shell.requireViewById<View>(R.id.data_holder).visibility)
        shell.requireViewById<View>(R.id.data_holder).findViewById<View>(R.id.button_view)!!.performClick()
        idleUntil { shell.navController.currentDestination?.id == R.id.navigation_benefits_profile_alerts }
        assertEquals(R.id.navigation_benefits_profile_alerts, shell.navController.currentDestination?.id)
    }

    @Test
    fun seeWhichServicesICanSpendWithInTheNewSpendTab() {
        // Unlike the other tests, this one has no finally block; clear resets the property after
        // it.
        File.createTempFile("remote", ".properties").apply {
            deleteOnExit()
            writeText("features={\"features\":[{\"key\":\"wip_cado_v2\",\"isEnabled\":true}]}")
            System.setProperty(FirebaseRemoteConfig.FILE_PROPERTY, path)
        }
        signIn()
        val shell = Robolectric.buildActivity(BenefitsNavigationActivity::class.java).setup().get()
        shell.requireViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = R.id.navigation_spend_v2
        idleUntil { shell.getCurrentFragment() is SpendFragment }
        val list = shell.requireViewById<RecyclerView>(R.id.rvServices)
        val adapter = list.adapter as ServiceAdapter
        // The meal account first, then the gift cards' usable total
        idleUntil { adapter.items.size == 2 }
        // expirationDate is nulled through the data class copy so the comparison doesn't depend on
        // dates. 40f is the gift cards' usable total and 85.5f is the meal account.
        assertEquals(listOf(SpendService(SPEND_APZ, 85.5f, null, true), SpendService(SPEND_CADO, 40f, null, true)),
            adapter.items.map { it.copy(expirationDate = null) })
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idleUntil { shell.navController.currentDestination?.id == R.id.navigation_merchants }
        assertEquals(R.id.navigation_merchants, shell.navController.currentDestination?.id)
    }

    @After
    fun clear() {
        System.clearProperty(FirebaseRemoteConfig.FILE_PROPERTY)
    }

    @Test
    fun seeAGiftCardsDetails() {
        signIn()
        val shell = Robolectric.buildActivity(BenefitsNavigationActivity::class.java).setup().get()
        shell.requireViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = R.id.navigation_spend_cards_list
        idleUntil { shell.getCurrentFragment() is CardsListFragment }
        val cards = shell.requireViewById<RecyclerView>(R.id.footer_view)
        idleUntil { (cards.adapter as EquipmentCardsAdapter).cards.size == 2 }
        cards.measure(0, 0)
        cards.layout(0, 0, 1080, 1920)
        // Position 1 is the gift card, and its details view leads to the card details, not to the
        // categories.
        cards.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.details)!!.performClick()
        idleUntil { shell.navController.currentDestination?.id == R.id.navigation_cado_card_details }
        assertEquals("40 €", shell.requireViewById<TextView>(R.id.firstText).text.toString())
    }

    @Test
    fun browseTheGiftCardPartnersCategories() {
        signIn()
        val shell = Robolectric.buildActivity(BenefitsNavigationActivity::class.java).setup().get()
        shell.requireViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = R.id.navigation_spend_cards_list
        idleUntil { shell.getCurrentFragment() is CardsListFragment }
        val cards = shell.requireViewById<RecyclerView>(R.id.footer_view)
        idleUntil { (cards.adapter as EquipmentCardsAdapter).cards.size == 2 }
        cards.measure(0, 0)
        cards.layout(0, 0, 1080, 1920)
        // A click on the whole gift card row, rather than its details view, leads to the
        // categories.
        cards.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idleUntil { shell.navController.currentDestination?.id == R.id.navigation_cado_categories }
        val categories = shell.requireViewById<RecyclerView>(R.id.rv_categories)
        // Three categories are expected; Home is at position 1.
        idleUntil { categories.adapter!!.itemCount == 3 }
        categories.measure(0, 0)
        categories.layout(0, 0, 1080, 1920)
        val home = categories.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Home", home.findViewById<TextView>(R.id.content_view)!!.text.toString())
        // A category opens the partners' page, signed in with the provider's token, for this card
        home.performClick()
        idleUntil { shadowOf(shell.application).peekNextStartedActivity() != null }
        val page = shadowOf(shell.application).nextStartedActivity.data.toString()
        // The page's URI must carry both the card id K-1 and the category's code CAT-HOME.
        assertTrue(page, page.startsWith("https://cado.example.com/") && "K-1" in page && "CAT-HOME" in page)
    }
}
