/*
 * Tests the meal card's merchant screens through openMerchants. That helper signs in, opens the
 * cards list and clicks whichever row holds the BimpliCard, leaving the activity in shell.
 * findMerchantsInACityByCategory then runs several steps on that one screen, in order: pick a city
 * from its name's prefix, see its merchants, filter them by a chip, see the recent search, search
 * a merchant name with no match, and type an unknown city. Each step's state carries into the
 * next, so the steps can't be reordered freely. Menu items are clicked through the activity's
 * Robolectric shadow.
 */
package fr.telrador.benefits.ui.spend.jaltebex

import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.storelocator.MerchantsAdapter
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.textfield.TextInputLayout
import fr.telrador.benefits.R
import fr.telrador.benefits.common.model.BimpliCard
import fr.telrador.benefits.ui.common.BenefitsNavigationActivity
import fr.telrador.benefits.ui.spend.list.CardsListFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import spend.cards.EquipmentCardsAdapter
import testing.AppTest

/** The merchants where the meal card pays: searched by city, filtered by category. */
class MerchantsTest : AppTest() {

    /**
     * Set by openMerchants, which each test must call before touching shell.
     */
    private lateinit var shell: BenefitsNavigationActivity

    /** The meal card's merchants, from the spend tab. */
    private fun openMerchants() {
        signIn()
        shell = Robolectric.buildActivity(BenefitsNavigationActivity::class.java).setup().get()
        shell.requireViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = R.id.navigation_spend_cards_list
        idleUntil { shell.getCurrentFragment() is CardsListFragment }
        val cards = shell.requireViewById<RecyclerView>(R.id.footer_view)
        // The lambda is evaluated again on each call, so the index follows the adapter's current
        // cards, and it is -1 until a meal card is present.
        val mealCard = { (cards.adapter as EquipmentCardsAdapter).cards.indexOfFirst { it is BimpliCard } }
        idleUntil { mealCard() != -1 }
        cards.measure(0, 0)
        cards.layout(0, 0, 1080, 1920)
        cards.findViewHolderForAdapterPosition(mealCard())!!.itemView.performClick()
        idleUntil { shell.navController.currentDestination?.id == R.id.navigation_merchants }
    }

    @Test
    fun backFromTheMerchantsIsTheSpendTab() {
        openMerchants()
        shell.onBackPressedDispatcher.onBackPressed()
        // The wait is for leaving the merchants screen, so the assertion below checks exactly
        // where back led.
        idleUntil { shell.navController.currentDestination?.id != R.id.navigation_merchants }
        assertEquals(R.id.navigation_spend_cards_list, shell.navController.currentDestination?.id)
    }

    @Test
    fun findMerchantsInACityByCategory() {
        openMerchants()

        // The search: a city picked among those whose name starts with what is typed
        shadowOf(shell).clickMenuItem(R.id.menu_search)
        shell.requireViewById<EditText>(R.id.searchLocationEditText).setText("lyo")
        val cities = shell.requireViewById<RecyclerView>(R.id.layoutMerchantsSearchCityRecyclerView)
        // With "lyo" typed, one matching city is expected in the suggestions.
        idleUntil { cities.adapter!!.itemCount == 1 }
        assertEquals(1, cities.adapter!!.itemCount)
        cities.measure(0, 0)
        cities.layout(0, 0, 1080, 1920)
        cities.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Picking a city writes its name and postal code into the field, as "LYON 69001".
        assertEquals("LYON 69001", shell.requireViewById<EditText>(R.id.searchLocationEditText).text.toString())
        shadowOf(shell).clickMenuItem(R.id.menu_validate)

        // The city's merchants, in the list
        val list = shell.requireViewById<RecyclerView>(R.id.merchantsRecyclerView)
        val merchants = list.adapter as MerchantsAdapter
        // The merchant items are waited for before switching to the list, so names reads a filled
        // adapter.
        idleUntil { merchants.items.isNotEmpty() }
        shell.requireViewById<android.view.View>(R.id.merchantsSwitchToListButton).performClick()
        assertEquals(listOf("Fournil des Terreaux", "Halles Saint-Vincent"), names(merchants))

        // A category's chip keeps its merchants
        val chips = shell.requireViewById<ChipGroup>(R.id.merchantsFiltersChipGroup)
        (0 until chips.childCount).map { chips.getChildAt(it) as Chip }
            .first { it.text == shell.getString(R.string.merchant_bakery) }.performClick()
        // The bakery chip leaves only the bakery among the city's two merchants.
        idleUntil { names(merchants) == listOf("Fournil des Terreaux") }
        assertEquals(listOf("Fournil des Terreaux"), names(merchants))

        // The search is kept among the recent ones
        shadowOf(shell).clickMenuItem(R.id.menu_search)
        val recent = shell.requireViewById<RecyclerView>(R.id.layoutMerchantsSearchLastRecyclerView)
        // The city search made above is the one recent entry.
        idleUntil { recent.adapter!!.itemCount == 1 }
        assertEquals(1, recent.adapter!!.itemCount)

        // A merchant's name that no merchant of the city has: no result
        shell.requireViewById<EditText>(R.id.searchMerchantNameEditText).setText("Fromagerie")
        shadowOf(shell).clickMenuItem(R.id.menu_validate)
        // singleOrNull is null when the list is empty or holds more than one item, so this waits
        // until the list is just the header.
        idleUntil { merchants.items.singleOrNull() is MerchantsAdapter.HeaderItem }
        assertEquals(listOf(MerchantsAdapter.HeaderItem("Fromagerie")), merchants.items)

        // A city that the referential doesn't know
        shadowOf(shell).clickMenuItem(R.id.menu_search)
        shell.requireViewById<EditText>(R.id.searchLocationEditText).setText("Atlantis")
        shadowOf(shell).clickMenuItem(R.id.menu_validate)
        val city = shell.requireViewById<TextInputLayout>(R.id.layoutMerchantsSearchLocationTextInputLayout)
        // The unknown city shows as an error on the location field's input layout, not as an empty
        // list.
        idleUntil { city.error?.toString() == "Unknown city" }
        assertEquals("Unknown city", city.error?.toString())
    }

    /**
     * Only MerchantItem entries are kept, so header items never appear among the names.
     */
    private fun names(adapter: MerchantsAdapter) =
        adapter.items.filterIsInstance<MerchantsAdapter.MerchantItem>().map { it.merchant.name }
}
