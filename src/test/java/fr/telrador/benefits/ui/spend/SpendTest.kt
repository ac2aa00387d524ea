package fr.telrador.benefits.ui.spend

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
import org.junit.Test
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
        val adapter = list.adapter as EquipmentCardsAdapter
        // The meal card first, then the gift card with a balance, each read from its account
        idleUntil { adapter.cards.size == 2 }
        assertEquals(listOf(BimpliCard::class, CadoCard::class), adapter.cards.map { it::class })
        assertEquals("K-1", adapter.cards[1].id)
        assertEquals(85.5f, adapter.cards[0].amount)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Meal card", first.findViewById<TextView>(R.id.name)!!.text.toString())
        assertEquals("85.50 €", first.findViewById<TextView>(R.id.amount)!!.text.toString())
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
        cards.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idleUntil { shell.navController.currentDestination?.id == R.id.navigation_cado_categories }
        val categories = shell.requireViewById<RecyclerView>(R.id.rv_categories)
        idleUntil { categories.adapter!!.itemCount == 3 }
        categories.measure(0, 0)
        categories.layout(0, 0, 1080, 1920)
        val home = categories.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Home", home.findViewById<TextView>(R.id.content_view)!!.text.toString())
        // A category opens the partners' page, signed in with the provider's token, for this card
        home.performClick()
        idleUntil { shadowOf(shell.application).peekNextStartedActivity() != null }
        val page = shadowOf(shell.application).nextStartedActivity.data.toString()
        assertTrue(page, page.startsWith("https://cado.example.com/") && "K-1" in page && "CAT-HOME" in page)
    }
}
