package fr.telrador.benefits.ui.jaltebex.donation

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.benefits.UserRepository
import com.google.android.material.textfield.TextInputLayout
import dialog.DialogHolder
import fr.telrador.benefits.R
import fr.telrador.benefits.ui.common.BenefitsNavigationActivity
import fr.telrador.benefits.ui.dashboard.DashboardFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import testing.AppTest

/** Donations of meal vouchers to a charity, from the meal card's hub. */
class DonationTest : AppTest() {

    private lateinit var shell: BenefitsNavigationActivity

    private fun at(destination: Int) = idleUntil { shell.navController.currentDestination?.id == destination }

    /** The view of the screen on top, a sheet's included. */
    private fun view(id: Int): View = shell.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
        .last().requireView().findViewById<View>(id)!!

    private fun type(id: Int, text: String) = (view(id) as EditText).setText(text)

    /** Opens the hub, then the donation to the association of the given row, and types the amount. */
    private fun donate(row: Int, amount: String) {
        signIn()
        await(koin<UserRepository>().getCachedAuthenticatedUser())
        shell = Robolectric.buildActivity(BenefitsNavigationActivity::class.java).setup().get()
        idleUntil { (shell.getCurrentFragment() as? DashboardFragment) != null && shell.findViewById<TextView>(R.id.tv_total_balance_amount)?.text?.toString() == "85.50" }
        shell.requireViewById<View>(R.id.dabv_balance).performClick()
        at(R.id.navigation_jaltebex_hub)
        idleUntil { shell.requireViewById<View>(R.id.bt_single_action_full_width).isShown }
        shell.requireViewById<View>(R.id.bt_single_action_full_width).performClick()
        at(R.id.navigation_jaltebex_donation_association)
        // The product's charities only, padded with an empty row
        val list = shell.requireViewById<RecyclerView>(R.id.rv_associations)
        // Both loads over, this year's donations with the charities
        idleUntil { list.adapter!!.itemCount == 3 && DialogHolder.dialog == null }
        idleUntil { list.findViewHolderForAdapterPosition(row) != null }
        list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        at(R.id.navigation_jaltebex_donation)
        assertEquals("85.50", shell.requireViewById<TextView>(R.id.tv_balance).text.toString().substringBefore(" "))
        type(R.id.tie_donation, amount)
    }

    @Test
    fun giveVouchersToACharity() {
        donate(0, "10")
        // With this year's 5 € to it, the 75 % bracket: 7.50 of the 10 € come off the tax
        idleUntil { view(R.id.tv_tax).visibility == View.VISIBLE }
        assertEquals("This gift costs you 2.50 €: 7.50 € come off your income tax (75 %).", (view(R.id.tv_tax) as TextView).text.toString())
        shell.requireViewById<View>(R.id.bt_validate).performClick()
        // No receipt chosen for this association yet: the sheet asks, then the address form
        at(R.id.navigation_jaltebex_donation_receive_tax_return_doc)
        view(R.id.bt_validate).performClick()
        at(R.id.navigation_jaltebex_donation_address_form)
        assertEquals(View.GONE, view(R.id.gv_accept).visibility)
        assertEquals("1 rue des Fleurs", (view(R.id.tie_street) as EditText).text.toString())
        type(R.id.email_text_input, "camille@example.org")
        view(R.id.b_validate).performClick()
        at(R.id.navigation_jaltebex_donation_confirmation)
        view(R.id.group_view).performClick()
        at(R.id.navigation_jaltebex_donation_result)
        assertTrue((view(R.id.delay) as TextView).text.contains("30 days"))
        val sent = backend.calls.last { it.path.endsWith("donationRequests") }
        assertTrue(sent.body, sent.body.contains("\"associationId\":\"1\"") && sent.body.contains("\"receiveCertificate\":true") &&
            sent.body.contains("\"postalCode\":\"75001\""))
        view(R.id.bt_validate).performClick()
        // The hub's balance is lower by the gift
        at(R.id.navigation_jaltebex_hub)
        idleUntil { shell.findViewById<TextView>(R.id.tv_total_balance)?.text?.toString() == "75.50" }
        assertEquals("75.50", shell.requireViewById<TextView>(R.id.tv_total_balance).text.toString())
    }

    @Test
    fun giveWithoutATaxReceipt() {
        donate(0, "10")
        shell.requireViewById<View>(R.id.bt_validate).performClick()
        at(R.id.navigation_jaltebex_donation_receive_tax_return_doc)
        view(R.id.bt_decline).performClick()
        at(R.id.navigation_jaltebex_donation_confirmation)
        view(R.id.group_view).performClick()
        at(R.id.navigation_jaltebex_donation_result)
        // No receipt promised
        assertEquals("", (view(R.id.delay) as TextView).text.toString())
        assertTrue(backend.calls.last { it.path.endsWith("donationRequests") }.body.contains("\"receiveCertificate\":false"))
    }

    @Test
    fun theAddressFormRefusesAnInvalidField() {
        // This association always sends its receipt: the address form comes at once, with the consent box
        donate(1, "20")
        shell.requireViewById<View>(R.id.bt_validate).performClick()
        at(R.id.navigation_jaltebex_donation_address_form)
        assertEquals(View.VISIBLE, view(R.id.gv_accept).visibility)
        // A postal code is five digits
        type(R.id.tie_postal_code, "75O01")
        idleUntil { (view(R.id.til_postal_code) as TextInputLayout).error != null }
        assertNull((view(R.id.til_city) as TextInputLayout).error)
        assertFalse(view(R.id.b_validate).isEnabled)
        // Valid, but without the consent it can't go on
        type(R.id.tie_postal_code, "75001")
        idleUntil { (view(R.id.til_postal_code) as TextInputLayout).error == null }
        assertFalse(view(R.id.b_validate).isEnabled)
        (view(R.id.cb_accept) as CheckBox).isChecked = true
        idleUntil { view(R.id.b_validate).isEnabled }
        (view(R.id.cb_accept) as CheckBox).isChecked = false
        idleUntil { !view(R.id.b_validate).isEnabled }
        view(R.id.b_validate).performClick()
        assertEquals(R.id.navigation_jaltebex_donation_address_form, shell.navController.currentDestination?.id)
        assertTrue(backend.calls.none { it.path.endsWith("donationRequests") })
    }

    @Test
    fun anAmountAboveTheBalanceIsRefused() {
        donate(0, "90")
        idleUntil { (shell.requireViewById<TextInputLayout>(R.id.til_donation)).error != null }
        assertEquals(shell.getString(R.string.donation_form_not_enough_money), shell.requireViewById<TextInputLayout>(R.id.til_donation).error.toString())
        shell.requireViewById<View>(R.id.bt_validate).performClick()
        assertEquals(R.id.navigation_jaltebex_donation, shell.navController.currentDestination?.id)
        // A lone decimal point is no amount yet, nor is nothing to give
        shell.requireViewById<EditText>(R.id.tie_donation).setText(".")
        shell.requireViewById<EditText>(R.id.tie_donation).setText("0")
        idleUntil { shell.requireViewById<TextInputLayout>(R.id.til_donation).error == null }
        shell.requireViewById<View>(R.id.bt_validate).performClick()
        idleUntil(2) { false }
        assertEquals(R.id.navigation_jaltebex_donation, shell.navController.currentDestination?.id)
    }
}
