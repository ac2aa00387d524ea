/*
 * Drives the meal card hub through Robolectric: each test may first edit the JSON held in
 * backend.state under an API path, then calls openHub to reach the hub from the dashboard and
 * follows one of its buttons to another destination. Screens are checked by view id and by the
 * navController's current destination, and every step waits with idleUntil for the view, text or
 * destination it needs before clicking or asserting. Edits to backend.state come before openHub,
 * since the hub loads its data while opening. The shell field is set by openHub and read by every
 * helper.
 */
package fr.telrador.benefits.ui.jaltebex.hub

import android.view.View
import android.webkit.WebView
import android.util.Base64
import android.net.Uri
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.slider.Slider
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonParser
import app.benefits.UserRepository
import fr.telrador.benefits.R
import fr.telrador.benefits.common.model.open.Transaction
import fr.telrador.benefits.ui.common.BenefitsNavigationActivity
import fr.telrador.benefits.ui.dashboard.DashboardFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testing.AppTest
import transactions.TransactionListAdapter

/** The meal card's hub, opened from the dashboard's balance, with its latest transactions. */
class HubTest : AppTest() {

    /**
     * Assigned only in openHub; text, rows and visibleList read it, so calling them first throws
     * the lateinit access exception.
     */
    private lateinit var shell: BenefitsNavigationActivity

    /**
     * requireViewById throws when the id is absent, so this both finds the view and asserts that
     * it exists.
     */
    private fun text(id: Int) = shell.requireViewById<TextView>(id).text.toString()

    private fun rows(id: Int) = rows(shell.requireViewById<RecyclerView>(id))

    /**
     * One entry per adapter position; findViewHolderForAdapterPosition gives null for a position
     * not laid out, so such rows stay in the list as nulls and callers either drop them or assert
     * with !!.
     */
    private fun rows(list: RecyclerView) = (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)?.itemView }

    private fun openHub() {
        signIn()
        // The cached authenticated user is awaited before the activity is built, so the activity
        // starts with a signed-in user.
        await(koin<UserRepository>().getCachedAuthenticatedUser())
        shell = Robolectric.buildActivity(BenefitsNavigationActivity::class.java).setup().get()
        // The balance tile is clicked only once the dashboard is the current fragment and shows
        // the seeded total of 85.50.
        idleUntil { (shell.getCurrentFragment() as? DashboardFragment) != null && shell.findViewById<TextView>(R.id.tv_total_balance_amount)?.text?.toString() == "85.50" }
        shell.requireViewById<View>(R.id.dabv_balance).performClick()
        // Returns only when the hub is the current destination, so callers can look up the hub's
        // views straight away.
        idleUntil { shell.navController.currentDestination?.id == R.id.navigation_jaltebex_hub }
    }

    @Test
    fun openTheMealCardHubFromTheDashboard() {
        openHub()
        idleUntil { shell.findViewById<TextView>(R.id.tv_total_balance)?.isShown == true }
        assertEquals("85.50", text(R.id.tv_total_balance))
        assertTrue(shell.requireViewById<View>(R.id.tv_last_update).isShown)
        // Once the amount shows, the balance loader is gone rather than just invisible.
        assertEquals(View.GONE, shell.requireViewById<View>(R.id.loader_balance).visibility)
        // The four latest transactions, newest first, by month
        idleUntil { (shell.findViewById<RecyclerView>(R.id.rv_last_operations)?.adapter?.itemCount ?: 0) > 0 }
        // mapNotNull drops rows that are not laid out and rows with no merchant_name_text_view,
        // leaving only the transaction names.
        val names = rows(R.id.rv_last_operations).mapNotNull { it?.findViewById<TextView>(R.id.merchant_name_text_view)?.text?.toString() }
        // The hub's rows read "Du" and "Credit Decembre", while the transactions page lists the
        // merchantName as "du" and "CREDIT DECEMBRE", so the two screens do not show the same
        // text.
        assertEquals(listOf("Boulangerie Du Marché", "Credit Decembre", "Le Petit Bistrot", "Supermarché Central"), names)
        assertEquals(View.GONE, shell.requireViewById<View>(R.id.tv_last_operations_empty_title).visibility)
        // About meal vouchers: the help pages
        shell.requireViewById<View>(R.id.bt_info_vouchers).performClick()
        idleUntil { shell.navController.currentDestination?.id == R.id.navigation_faq }
        assertEquals(R.id.navigation_faq, shell.navController.currentDestination?.id)
    }

    @Test
    fun listTheTransactionsUnderTheirTabs() {
        openHub()
        idleUntil { (shell.findViewById<RecyclerView>(R.id.rv_last_operations)?.adapter?.itemCount ?: 0) > 0 }
        shell.requireViewById<View>(R.id.bt_last_operations_see_all).performClick()
        idleUntil { shell.navController.currentDestination?.id == R.id.navigation_transactions }
        val tabs = shell.requireViewById<TabLayout>(R.id.tabs)
        // The three tabs, in order, when the user has no supplementary account.
        assertEquals(listOf("All", "Debits", "Credits"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // Each tab's page: month headers, then that month's transactions, newest first
        fun page(): List<String> {
            // Elvis binds tighter than the comparison, so this reads (itemCount ?: 0) > 0 and
            // waits while the page or its adapter is missing.
            idleUntil { visibleList()?.adapter?.itemCount ?: 0 > 0 }
            // A Transaction maps to its merchantName; any other item, a month header, maps to its
            // toString, the month's first day such as 2026-12-01.
            return (visibleList()!!.adapter as TransactionListAdapter).items.map { if (it is Transaction) it.merchantName!! else it.toString() }
        }
        // All: seven items, two month headers and five transactions, debits and credits together.
        assertEquals(listOf("2026-12-01", "Boulangerie du Marché", "CREDIT DECEMBRE", "2026-11-01", "Le Petit Bistrot",
            "Supermarché Central", "CREDIT NOVEMBRE"), page())
        tabs.getTabAt(1)!!.select()
        // A refused payment isn't a debit
        idleUntil { page().size == 4 }
        assertEquals(listOf("2026-12-01", "Boulangerie du Marché", "2026-11-01", "Supermarché Central"), page())
        tabs.getTabAt(2)!!.select()
        // Waits on a credit's name rather than on the size, because the Debits page also has four
        // items and would pass at once.
        idleUntil { page().contains("CREDIT NOVEMBRE") }
        assertEquals(listOf("2026-12-01", "CREDIT DECEMBRE", "2026-11-01", "CREDIT NOVEMBRE"), page())
    }

    @Test
    fun theBimpliPlusTransactionsHaveTheirTab() {
        // Adds account SP-1 with a zero balance plus a separate supplementary total of 145.5.
        val accounts = backend.state["api/holder/v1/holders/H-APZ-1/accounts"]!!.asJsonObject
        accounts.getAsJsonArray("items").add(JsonParser.parseString("""{"type": "SUPPLEMENTARY", "id": "SP-1", "realTimeBalance": {"amount": 0.0}}"""))
        accounts.getAsJsonObject("additionalInformation").add("totalSpendingAvailableSuplementary", JsonParser.parseString("""{"amount": 145.5}"""))
        // SP-1's transactions: a single closed debit of 4.5, so the fourth tab holds one month
        // header and one row.
        backend.state["api/supplementaryPayment/v1/supplementaryPayments/SP-1/transactions"] = JsonParser.parseString(
            """{"items": [{"merchant": {"name": "Epicerie Fine", "phoneNumber": "", "geolocation": null, "address": {}, "category": []},
            "label": "CB EPICERIE", "dateTime": "2026-12-10T12:00:00.250", "amount": 4.5, "supplementaryAmount": 4.5,
            "creditDebitIndicator": "D", "status": "CLOSED"}]}""")
        openHub()
        idleUntil { (shell.findViewById<RecyclerView>(R.id.rv_last_operations)?.adapter?.itemCount ?: 0) > 0 }
        shell.requireViewById<View>(R.id.bt_last_operations_see_all).performClick()
        idleUntil { shell.navController.currentDestination?.id == R.id.navigation_transactions }
        val tabs = shell.requireViewById<TabLayout>(R.id.tabs)
        // The fourth tab comes only once the supplementary account has loaded, so the count is
        // awaited rather than read at once.
        idleUntil { tabs.tabCount == 4 }
        assertEquals(listOf("All", "Debits", "Credits", "Bimpli Plus"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        tabs.getTabAt(3)!!.select()
        // More than one item, since a month header alone counts as one.
        idleUntil { (visibleList()?.adapter?.itemCount ?: 0) > 1 }
        assertEquals(listOf("2026-12-01", "Epicerie Fine"), (visibleList()!!.adapter as TransactionListAdapter).items.map { if (it is Transaction) it.merchantName!! else it.toString() })
        // The total shows the seeded 145.5 with two decimals and the euro sign, not the account's
        // 0.0 balance or the 4.5 debit.
        assertEquals("145.50 €", shell.requireViewById<TextView>(R.id.dorta_vex_total_amount_value).text.toString())
    }

    @Test
    fun rematerialiseTheVouchers() {
        // An AVAILABLE rematerialization right whose dates span the test's dates makes the hub
        // show recharge_liberty_plus.
        backend.state["api/voucher/v1/employees/E-2001/products/APZ/voucherRights"] = JsonParser.parseString(
            """{"items": [{"id": "VOUCHER_REMATERIALIZATION", "status": "AVAILABLE", "startDate": "2026-01-01", "endDate": "2099-12-31"}]}""")
        openHub()
        val button = shell.requireViewById<View>(R.id.recharge_liberty_plus)
        // The button exists from the start but is shown only after the voucher rights load.
        idleUntil { button.isShown }
        button.performClick()
        // Both are awaited, because the WebView gets its url after the destination changes.
        idleUntil { shell.navController.currentDestination?.id == R.id.navigation_rematerialization && shell.findViewById<WebView>(R.id.webview)?.url != null }
        // The page opens with the user's login, the application and the app's return address
        val web = shell.requireViewById<WebView>(R.id.webview)
        // The token is what follows the page's base address; it is URL-decoded, then
        // Base64-decoded with NO_WRAP, and must give three fields joined by semicolons.
        val token = web.url!!.removePrefix("https://moncompte.portal.example/rematerialization/")
        assertEquals("camille.martin@example.com;BenefitApplicationMobile;benefits://rematerialization",
            String(Base64.decode(Uri.decode(token), Base64.NO_WRAP)))
        web.loadUrl("benefits://rematerialization")
        // Robolectric's shadow WebView records loadUrl without running the client's callbacks, so
        // the test calls doUpdateVisitedHistory on the client itself with the new url, after which
        // the screen goes back to the hub.
        shadowOf(web).webViewClient.doUpdateVisitedHistory(web, web.url, false)
        idleUntil { shell.navController.currentDestination?.id == R.id.navigation_jaltebex_hub }
        assertEquals(R.id.navigation_jaltebex_hub, shell.navController.currentDestination?.id)
    }

    @Test
    fun setTheAllocationRates() {
        // An AVAILABLE allocation-by-format right makes the hub show recharge_remboursement_card.
        backend.state["api/voucher/v1/employees/E-2001/products/APZ/voucherRights"] = JsonParser.parseString(
            """{"items": [{"id": "VOUCHER_ALLOCATION_BY_FORMAT", "status": "AVAILABLE"}]}""")
        // At most 60 % on the card, 40 % left on paper
        backend.state["api/voucher/v1/employees/E-2001/products/APZ/allocationRates"]!!.asJsonObject.getAsJsonArray("items")[2]
            .asJsonObject.add("rates", JsonParser.parseString("""[{"type": "DEMAT", "value": 60}, {"type": "PAPER", "value": 40}]"""))
        openHub()
        val button = shell.requireViewById<View>(R.id.recharge_remboursement_card)
        idleUntil { button.isShown }
        button.performClick()
        // The active rate puts 50 % on the card; the rates go from 20 % to 60 %
        idleUntil { shell.navController.currentDestination?.id == R.id.navigation_jaltebex_liberte_plus && shell.findViewById<TextView>(R.id.tv_card_value)?.text?.toString() == "50 %" }
        // The slider's lower bound is shown as 20 %.
        assertEquals("20 %", shell.requireViewById<TextView>(R.id.tv_slider_min).text.toString())
        // The slider value is the paper share: 40 gives paper 40 % and card 100 − 40 = 60 %.
        shell.requireViewById<Slider>(R.id.slider).value = 40f
        assertEquals("60 %", shell.requireViewById<TextView>(R.id.tv_card_value).text.toString())
        assertEquals("40 %", shell.requireViewById<TextView>(R.id.tv_paper_value).text.toString())
        shell.requireViewById<View>(R.id.bt_validate).performClick()
        idleUntil { shell.navController.currentDestination?.id == R.id.navigation_jaltebex_hub }
        val rates = backend.state["api/voucher/v1/employees/E-2001/products/APZ/allocationRates"]!!.asJsonObject.getAsJsonArray("items")
        // After validation only the third rate, the one given 60 % card and 40 % paper, is active
        // in the backend's state.
        assertEquals(listOf(false, false, true), rates.map { it.asJsonObject.get("active").asBoolean })
    }

    @Test
    fun searchTheTransactionsByMerchant() {
        openHub()
        idleUntil { (shell.findViewById<RecyclerView>(R.id.rv_last_operations)?.adapter?.itemCount ?: 0) > 0 }
        shell.requireViewById<View>(R.id.bt_last_operations_see_all).performClick()
        idleUntil { shell.navController.currentDestination?.id == R.id.navigation_transactions }
        // The search entry is in the options menu, so it is clicked through the shadow activity
        // rather than through a view.
        shadowOf(shell).clickMenuItem(R.id.menu_search)
        idleUntil { shell.navController.currentDestination?.id == R.id.navigation_search_transaction }
        // The merchants whose name holds the text are suggested; one picked lists its transactions
        shell.requireViewById<TextView>(R.id.search_field).text = "MARCH"
        val suggestions = shell.requireViewById<RecyclerView>(R.id.auto_complete_rv)
        idleUntil { suggestions.adapter?.itemCount == 2 }
        assertEquals(listOf("Boulangerie du Marché", "Supermarché Central"), rows(suggestions).map { it!!.findViewById<TextView>(R.id.text_view)!!.text.toString() })
        // Picking the second suggestion, Supermarché Central.
        rows(suggestions)[1]!!.performClick()
        val results = shell.requireViewById<RecyclerView>(R.id.transactions_rv)
        idleUntil { results.adapter?.itemCount ?: 0 > 0 }
        // filterIsInstance drops the month headers, so only the picked merchant's transactions
        // remain.
        assertEquals(listOf("Supermarché Central"), (results.adapter as TransactionListAdapter).items.filterIsInstance<Transaction>().map { it.merchantName })
    }

    /** The recycler view of the transactions' page on screen. */
    private fun visibleList(): RecyclerView? {
        // Null while the transactions page with its pager is not shown, which lets idleUntil keep
        // waiting.
        val pager = shell.findViewById<ViewPager2>(R.id.pager) ?: return null
        // FragmentStateAdapter tags each page fragment "f" plus its item id, which by default is
        // its position, so this finds the shown page among the current fragment's children.
        val page = shell.getCurrentFragment()?.childFragmentManager?.findFragmentByTag("f" + pager.currentItem) ?: return null
        return page.view?.findViewById(R.id.recycler_view)
    }
}
