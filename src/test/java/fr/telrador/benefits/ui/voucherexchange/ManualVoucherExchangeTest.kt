/*
 * The test exchanges last year's vouchers by hand, starting from the notification. It seeds a
 * voucher account whose exchange window contains today, an available swap right, and a product
 * without automatic exchange. It then signs in, waits for the dashboard, opens the notifications,
 * clicks the first one's action, and confirms the amount. The checks cover the stored swap
 * request, the right marked as used, the screen closing with a snackbar, and exactly one POST.
 */
package fr.telrador.benefits.ui.voucherexchange

import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import fr.telrador.benefits.R
import fr.telrador.benefits.ui.common.BenefitsNavigationActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.threeten.bp.LocalDate
import testing.AppTest

/** Last year's vouchers exchanged by hand, from the exchange's notification. */
class ManualVoucherExchangeTest : AppTest() {

    @Test
    fun exchangeTheVouchersByHand() {
        // Last year's vouchers, 42 € left, in their exchange window; the employer's product exchanges by request
        val today = LocalDate.now()
        // The dates are relative to today: the exchange opened 10 days ago and ends in 40,
        // validation runs from day 41 to day 60, processing falls on day 50 and use ends on day
        // 70. The id is last year's number.
        backend.state["api/holder/v1/holders/H-APZ-1/accounts"]!!.asJsonObject.getAsJsonArray("items").add(JsonParser.parseString(
            """{"type": "VINTAGE", "id": "${today.year - 1}", "realTimeBalance": {"amount": 42.0}, "useEndDate": "${today.plusDays(70)}",
            "exchangeStartDate": "${today.minusDays(10)}", "exchangeEndDate": "${today.plusDays(40)}", "validationStartDate": "${today.plusDays(41)}",
            "validationEndDate": "${today.plusDays(60)}", "processingExchangeDate": "${today.plusDays(50)}"}"""))
        // These two assignments replace whole documents, whereas the account above was appended to
        // a list.
        backend.state["api/voucher/v1/employees/E-2001/products/APZ/voucherRights"] = JsonParser.parseString(
            """{"items": [{"id": "VOUCHER_SWAP", "status": "AVAILABLE"}]}""")
        backend.state["api/customerProduct/v1/customers/C-3001/products"] = JsonParser.parseString(
            """{"items": [{"id": "APZ", "useAutomaticExchanges": false}]}""")
        signIn()
        val shell = Robolectric.buildActivity(BenefitsNavigationActivity::class.java).setup().get()
        // The dashboard has read the meal account first
        idleUntil { shell.findViewById<TextView>(R.id.tv_total_balance_amount)?.text?.toString() == "85.50" }
        shell.onMenuItemSelected(0, shell.requireViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.options_menu_notifications))
        val list = { shell.findViewById<RecyclerView>(R.id.rv_business_notifications) }
        // The action can be clicked only once the first item has a laid-out view holder.
        idleUntil { (list()?.adapter?.itemCount ?: 0) > 0 && list()?.findViewHolderForAdapterPosition(0) != null }
        list()!!.findViewHolderForAdapterPosition(0)!!.itemView.requireViewById<TextView>(R.id.action).performClick()
        // The amount loads after navigation, so both are awaited before reading it.
        idleUntil { shell.navController.currentDestination?.id == R.id.navigation_manual_voucher_exchange && shell.findViewById<TextView>(R.id.manual_exchange_amount)?.text?.isNotEmpty() == true }
        // Shown with two decimals and the euro sign: 42.0 becomes "42.00 €".
        assertEquals("42.00 €", shell.requireViewById<TextView>(R.id.manual_exchange_amount).text.toString())
        shell.requireViewById<TextView>(R.id.bt_confirm).performClick()
        val path = "api/voucher/v1/employees/E-2001/products/APZ/swapRequests"
        // The backend records the request under its path, and that record is what this waits for.
        idleUntil { backend.state[path] != null }
        assertEquals(42.0, backend.state[path]!!.asJsonObject.getAsJsonObject("amount").get("amount").asDouble, 0.0)
        // Confirming also spends the right: AVAILABLE becomes ALREADY_USED.
        assertEquals("ALREADY_USED", backend.state["api/voucher/v1/employees/E-2001/products/APZ/voucherRights"]!!
            .asJsonObject.getAsJsonArray("items")[0].asJsonObject.get("status").asString)
        // Asked once: the screen says so and closes
        idleUntil { shell.navController.currentDestination?.id != R.id.navigation_manual_voucher_exchange }
        idleUntil { shell.snackbarTexts().isNotEmpty() }
        assertEquals(listOf("Your vouchers are going to be exchanged."), shell.snackbarTexts())
        // Exactly one POST, so the closing screen did not resend the request.
        assertEquals(1, backend.calls.count { it.method == "POST" && it.path == path })
    }
}
