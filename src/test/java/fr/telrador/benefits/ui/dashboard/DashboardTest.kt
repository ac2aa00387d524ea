/*
 * Checks the dashboard tab after sign-in: the greeting, the total balance, the wallet of product
 * cards, the gift-card summary, the marketing inserts, and the screens and pages that its tiles
 * open. Each test first edits backend.state where it needs a variant, then calls openDashboard.
 * openDashboard waits until the dashboard adapter lists the expected number of EquipmentCard
 * items. The test then reads views through the shared shell field and checks navigation or the
 * backend's recorded calls.
 */
package fr.telrador.benefits.ui.dashboard

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.benefits.UserRepository
import com.google.gson.JsonNull
import fr.telrador.benefits.R
import fr.telrador.benefits.common.model.CadoCard
import fr.telrador.benefits.common.model.CesuCard
import fr.telrador.benefits.common.model.EquipmentCard
import fr.telrador.benefits.common.model.MobilityCard
import fr.telrador.benefits.common.model.TelbetraCard
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import fr.telrador.benefits.ui.common.BenefitsNavigationActivity
import fr.telrador.benefits.ui.dashboard.view.MarketingContentView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testing.AppTest

/** The home dashboard, the shell's first tab, against the stand-in backend's user. */
class DashboardTest : AppTest() {

    /**
     * Set by openDashboard. Reading it or dashboard before that throws, because the property is
     * lateinit.
     */
    private lateinit var shell: BenefitsNavigationActivity

    /**
     * An unchecked cast, so it only works while the dashboard is the current fragment.
     */
    private val dashboard get() = shell.getCurrentFragment() as DashboardFragment

    /**
     * Throws if the view is absent from the activity, because of requireViewById.
     */
    private fun text(id: Int) = shell.requireViewById<TextView>(id).text.toString()

    /** Opens the shell and waits for the dashboard's wallet to hold the given number of cards. */
    private fun openDashboard(cards: Int) {
        signIn()
        // The app has run before: the user is known when the providers' equipments come in.
        await(koin<UserRepository>().getCachedAuthenticatedUser())
        shell = Robolectric.buildActivity(BenefitsNavigationActivity::class.java).setup().get()
        // The safe cast keeps the wait going while another fragment is current. It ends only when
        // exactly the expected number of EquipmentCard items is listed, so extra cards also keep
        // it waiting.
        idleUntil { (shell.getCurrentFragment() as? DashboardFragment)?.cardsAdapter?.items?.count { it is EquipmentCard } == cards }
    }

    @Test
    fun seeMyProductsOnTheDashboard() {
        openDashboard(cards = 3)
        idleUntil { text(R.id.tv_total_balance_amount).isNotEmpty() }
        assertEquals("Hello Camille", text(R.id.welcome_message))
        // The balance text is read only after the wait above has seen it non-empty, because it
        // fills in after the cards.
        assertEquals("85.50", text(R.id.tv_total_balance_amount))
        // A top-level screen: no Up arrow
        assertEquals(0, shell.supportActionBar!!.displayOptions and androidx.appcompat.app.ActionBar.DISPLAY_HOME_AS_UP)
        // The mobility card has a zero balance; the gift card without balance (K-2) isn't shown.
        val cards = dashboard.cardsAdapter.items.filterIsInstance<EquipmentCard>()
        assertEquals(listOf(MobilityCard::class, CadoCard::class, CesuCard::class), cards.map { it::class })
        // Amounts are floats in the same order as the classes above. The zero comes first because
        // the mobility card is kept even with no balance.
        assertEquals(listOf(0f, 40f, 35f), cards.map { it.amount })
        assertEquals("K-1", (cards[1] as CadoCard).id)
        // The gift cards' summary holds what the Cado account holds
        idleUntil { text(R.id.tv_cado_amount).isNotEmpty() }
        assertEquals("65 €", text(R.id.tv_cado_amount))
        // The wallet's last row adds a product.
        val rows = shell.requireViewById<RecyclerView>(R.id.rv_cards)
        // Four rows: the three cards plus the row that adds a product.
        assertEquals(4, rows.adapter!!.itemCount)
        assertEquals("My CESU balance", rows.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<TextView>(R.id.tv_title)!!.text)
        // The gift cards' spend button opens their partners' categories
        shell.requireViewById<View>(R.id.bt_cado_spend).performClick()
        idleUntil { shell.navController.currentDestination?.id == R.id.navigation_cado_categories }
        assertEquals(R.id.navigation_cado_categories, shell.navController.currentDestination?.id)
    }

    @Test
    fun aCardThatCantBeReadLeavesTheDashboardAsItIs() {
        // Removing the key leaves the card's endpoint with no data. The test then waits until that
        // path has actually been requested before it checks the screen.
        backend.state.remove("api/holder/v1/holders/H-APZ-1/cards/main")
        openDashboard(cards = 3)
        idleUntil { backend.calls.any { it.path == "api/holder/v1/holders/H-APZ-1/cards/main" } }
        // Waiting until quiet lets any late reaction to the failed read land before the greeting
        // is checked.
        idleUntilQuiet()
        assertEquals("Hello Camille", text(R.id.welcome_message))
    }

    @Test
    fun readTheMarketingHighlights() {
        openDashboard(cards = 3)
        idleUntil { shell.requireViewById<View>(R.id.marketing_card).visibility == View.VISIBLE }
        val insert = shell.requireViewById<MarketingContentView>(R.id.marketing_card)
        assertEquals("Your works council", insert.binding.primaryTitle.text.toString())
        val headlines = shell.requireViewById<RecyclerView>(R.id.rv_headlines)
        idleUntil { headlines.visibility == View.VISIBLE }
        assertEquals("Winter sales", (headlines.findViewHolderForAdapterPosition(0)!!.itemView as MarketingContentView)
            .binding.primaryTitle.text.toString())
    }

    @Test
    fun openTheMarketplaceBySingleSignOn() {
        openDashboard(cards = 3)
        shell.requireViewById<View>(R.id.market_place_card).performClick()
        idleUntil { shadowOf(shell.application).peekNextStartedActivity() != null }
        assertTrue(backend.calls.any { it.method == "PUT" && it.path.endsWith("provider/GUEST_CLUB/token") })
        val page = shadowOf(shell.application).nextStartedActivity.data.toString()
        // The token is "pt-" followed by hex digits and dashes, and the redirect comes after it in
        // the fragment. matches requires the whole URL to fit the pattern.
        assertTrue(page, page.matches(Regex("https://club\\.example\\.com/\\.login/sso/go\\.html#token=pt-[-0-9a-f]+&redirect=/\\.marketplace")))
    }

    @Test
    fun readTheCardManufacturingInformation() {
        // A mobility product without a card yet
        backend.state["api/user/v1/users/me"]!!.asJsonObject.getAsJsonArray("holders")[1].asJsonObject.add("id", JsonNull.INSTANCE)
        openDashboard(cards = 3)
        val rows = shell.requireViewById<RecyclerView>(R.id.rv_cards)
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idleUntil { shell.navController.currentDestination?.id == R.id.navigation_e_card_manufacturing_info }
        // Assumes the sheet is the nav host's last child fragment; the cast throws otherwise.
        val sheet = shell.navHost().childFragmentManager.fragments.last() as ECardManufacturingInfoBottomSheetFragment
        sheet.requireDialog().findViewById<View>(R.id.bt_close)!!.performClick()
        idleUntil { shell.navController.currentDestination?.id == R.id.navigation_dashboard }
    }

    @Test
    fun tapTheBalanceOfAnECard() {
        // Marks the main card as virtual before the dashboard loads, so tapping the balance opens
        // the welcome screen instead of going straight to the hub.
        backend.state["api/holder/v1/holders/H-APZ-1/cards/main"]!!.asJsonObject.addProperty("isVirtualCard", true)
        openDashboard(cards = 3)
        idleUntil { text(R.id.tv_total_balance_amount) == "85.50" }
        shell.requireViewById<View>(R.id.dabv_balance).performClick()
        idleUntil { shell.navController.currentDestination?.id == R.id.navigation_jaltebex_ecard_welcome }
        assertEquals("Your e-card is ready: pay with your phone right now.", text(R.id.tv_first_item_text))
        // Its start goes on to the meal card's hub, without the welcome behind it
        shell.requireViewById<View>(R.id.btn_start).performClick()
        idleUntil { shell.navController.currentDestination?.id == R.id.navigation_jaltebex_hub }
        shell.navController.popBackStack()
        // No wait is needed after the pop. A single pop from the hub lands on the dashboard, so
        // the welcome screen is not left on the back stack.
        assertEquals(R.id.navigation_dashboard, shell.navController.currentDestination?.id)
    }

    @Test
    fun aCardMadeAgainForItsRenewalIsOnItsWay() {
        // Made again: its recent requests tell why
        backend.state["api/holder/v1/holders/H-APZ-1/cards/main"]!!.asJsonObject.addProperty("status", "MANUFACTURING_ASKED")
        // One finished renewal request goes with the card status, so the information line is
        // expected to read as shipped.
        backend.state["api/holder/v1/holders/H-APZ-1/cards/main/cardRequests"] = com.google.gson.JsonParser.parseString(
            """{"items": [{"id": 1, "creationDate": "2026-12-10", "status": "DONE", "type": "RENEWAL", "treatmentDate": null}]}""")
        openDashboard(cards = 3)
        idleUntil { shell.requireViewById<View>(R.id.tv_information).visibility == View.VISIBLE }
        assertEquals("Your card is shipped", text(R.id.tv_information))
    }

    @Test
    fun aSalaryAdvanceToSetUpHasItsTile() {
        // The temporary file's path is published through a system property. That property is
        // cleared in finally, so tests that run later in the same JVM don't see the feature turned
        // on.
        val config = java.io.File.createTempFile("remote-config", ".properties").apply { deleteOnExit() }
        config.writeText("""features={"features":[{"key":"wip_telbetra","isEnabled":true}]}""")
        System.setProperty(FirebaseRemoteConfig.FILE_PROPERTY, config.path)
        try {
            // The employer offers the advance; the user has no advance equipment yet
            backend.state["api/customer/v1/customers/C-3001/eligibilities"] =
                com.google.gson.JsonParser.parseString("""{"items": [{"id": 1, "featureCode": "TELBETRA"}]}""")
            // The wait counts EquipmentCard items, so four here means the three usual cards plus
            // one more. The next line requires exactly one TelbetraCard among the items.
            openDashboard(cards = 4)
            val telbetra = dashboard.cardsAdapter.items.filterIsInstance<TelbetraCard>().single()
            assertEquals(false, telbetra.isConfigured)
            val rows = shell.requireViewById<RecyclerView>(R.id.rv_cards)
            // Row 3 comes after the three card rows. Its first action line shows the offer not yet
            // set up.
            assertEquals("You can ask for", rows.findViewHolderForAdapterPosition(3)!!.itemView.findViewById<TextView>(R.id.tv_action_1)!!.text.toString())
        } finally {
            System.clearProperty(FirebaseRemoteConfig.FILE_PROPERTY)
        }
    }

    /**
     * Non-null asserted: it throws if no primary navigation fragment is set.
     */
    private fun BenefitsNavigationActivity.navHost() = supportFragmentManager.primaryNavigationFragment!!
}
