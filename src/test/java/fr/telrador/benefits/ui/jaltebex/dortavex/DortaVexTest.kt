/*
 * Walks through the top-up paid from the user's own bank card, which is reached from the meal
 * card's hub. The tests cover the offer page, the subscription form, card registration through a
 * web page, the choice of amount, the settings switch, and closing the account. setUpThePayment
 * seeds the backend with an active payment, and openTheOffer goes from sign-in through the
 * dashboard and the hub to the button that opens either the offer or the settings.
 * theSubscriptionFormsRules instead tests the EmployeeContactForm rules directly, with no
 * activity. Tests that need the newer closing form write a feature file and clear its system
 * property in finally.
 */
package fr.telrador.benefits.ui.jaltebex.dortavex

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.google.android.material.textfield.TextInputLayout
import app.benefits.UserRepository
import app.employee.EmployeeContactForm
import fr.telrador.benefits.common.model.telrador.PatchEmployeeContactsBody
import fr.telrador.benefits.R
import fr.telrador.benefits.ui.common.BenefitsNavigationActivity
import fr.telrador.benefits.ui.dashboard.DashboardFragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.JsonParser
import java.io.File
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.threeten.bp.LocalDate
import testing.AppTest

/** Bimpli Plus, the top-up from the user's own bank card. */
class DortaVexTest : AppTest() {

    @Test
    fun discoverTheOffer() {
        val shell = openTheOffer()
        assertEquals(R.id.navigation_bimpli_plus_teasing, shell.navController.currentDestination?.id)
        // Its help pages
        shell.requireViewById<View>(R.id.faqLink).performClick()
        idleUntil { shell.navController.currentDestination?.id == R.id.navigation_faq }
        assertEquals(R.id.navigation_faq, shell.navController.currentDestination?.id)
    }

    @Test
    fun subscribeRegisterTheCardAndSetTheAmount() {
        val shell = openTheOffer()
        // The offer page's main button starts the subscription on the contact form.
        shell.requireViewById<View>(R.id.button).performClick()
        idleUntil { shell.navController.currentDestination?.id == R.id.navigation_bimpli_plus_contact }
        // The birth date is the employee's; the terms aren't accepted yet: the form refuses
        idleUntil { shell.findViewById<TextView>(R.id.tie_date)?.text?.toString() == "12/04/1990" }
        // The first submit is made without the terms box checked. It must show the terms error and
        // send no payment request.
        shell.requireViewById<View>(R.id.bt_add_card).performClick()
        idleUntil { shell.requireViewById<View>(R.id.tv_cgu_error).isShown }
        assertTrue(shell.requireViewById<View>(R.id.tv_cgu_error).isShown)
        // Confirms that the refusal happened before any supplementary payment was created.
        assertTrue(backend.calls.none { it.path.endsWith("supplementaryPayments") })
        shell.requireViewById<CheckBox>(R.id.cb_cgu).performClick()
        shell.requireViewById<View>(R.id.bt_add_card).performClick()
        idleUntil { shell.navController.currentDestination?.id == R.id.navigation_bimpli_plus_webview && shell.findViewById<WebView>(R.id.webview)?.url != null }
        // The contact update reached the backend before the web page opened, with the birth date
        // stored in ISO order.
        assertEquals("1990-04-12", backend.state["api/employee/v1/employees/E-2001"]!!.asJsonObject.get("birthDate").asString)
        // The user gives the card on the provider's page, which sends the browser back to the app
        val web = shell.requireViewById<WebView>(R.id.webview)
        // Posts the card fields straight to the URL the WebView loaded, in place of the user
        // filling in the page.
        val form = FormBody.Builder().add("number", "4970101122334455").add("expirationDate", "2029-08-31").build()
        // Redirects are not followed, so the Location header of the provider's reply can be read
        // and handed to the WebView.
        val back = OkHttpClient.Builder().followRedirects(false).build()
            .newCall(Request.Builder().url(web.url!!).post(form).build()).execute().use { it.header("Location")!! }
        web.loadUrl(back)
        // The app's client sees the return URL only through this manual history callback.
        shadowOf(web).webViewClient.doUpdateVisitedHistory(web, back, false)
        // The settings show the card number masked down to its last four digits.
        idleUntil { shell.navController.currentDestination?.id == R.id.navigation_bimpli_plus_amount && shell.findViewById<TextView>(R.id.number_view)?.text?.toString() == "**** **** **** 4455" }
        assertEquals(app.getString(R.string.bimpli_plus_add_card_message_success), shell.requireViewById<TextView>(R.id.tv_card_indication).text.toString())
        // 20 € at most a payment
        shell.requireViewById<ViewGroup>(R.id.cg_amounts).getChildAt(1).performClick()
        shell.requireViewById<View>(R.id.bt_validate).performClick()
        idleUntil { shell.navController.currentDestination?.id == R.id.navigation_bimpli_plus_amount_result }
        assertEquals(R.id.navigation_bimpli_plus_amount_result, shell.navController.currentDestination?.id)
        // single fails if the backend holds no supplementary payment or more than one.
        val payment = backend.state.entries.single { it.key.startsWith("api/supplementaryPayment/v1/supplementaryPayments/") }.value.asJsonObject
        // A zero delta requires the limit to be exactly 20.
        assertEquals(20.0, payment.getAsJsonObject("transactionPaymentLimit").get("amount").asDouble, 0.0)
        // Subscribed: the hub's Bimpli Plus button opens the payment's settings, no longer the offer
        shell.navController.popBackStack(R.id.navigation_jaltebex_hub, false)
        // The wait is for at least three loads of the holder's accounts, so that the hub has
        // fetched them again since subscribing before its button is tapped.
        idleUntil { shell.findViewById<View>(R.id.bt_dorta_vex)?.isShown == true && backend.calls.count { it.path.endsWith("H-APZ-1/accounts") } >= 3 }
        shell.requireViewById<View>(R.id.bt_dorta_vex).performClick()
        idleUntil { shell.navController.currentDestination?.id == R.id.navigation_bimpli_plus_parameters }
        assertEquals(R.id.navigation_bimpli_plus_parameters, shell.navController.currentDestination?.id)
        // The new payment's monthly limit, all of it left
        idleUntil { shell.findViewById<TextView>(R.id.payment_cap_view)?.text?.isNotEmpty() == true }
        // Only the start of the text is checked, since the amount is formatted with more text
        // after it.
        assertTrue(shell.requireViewById<TextView>(R.id.payment_cap_view).text.startsWith("150"))
    }

    @Test
    fun theSubscriptionFormsRules() {
        // Observed, as the form's screen observes it: each entry is checked as it changes
        val form = EmployeeContactForm().apply { formValidState.observeForever { } }
        val today = LocalDate.now()
        form.cguChecked.value = true
        form.emailInput.value = "camille@example"
        // One day short of 16 years, so the age check fails. The email check fails too, since the
        // address has no dot after the at sign and the employee is not yet marked as having one.
        form.date.value = today.minusYears(16).plusDays(1)
        // currentValue is null while any rule fails; both errors are then read from the entries'
        // result values.
        assertNull(form.currentValue())
        assertEquals(EmployeeContactForm.BirthdateError.TOO_YOUNG_OR_TOO_OLD, form.date.result.value)
        assertEquals(EmployeeContactForm.EmailError.BAD_FORMAT, form.emailInput.result.value)
        // 16 and 80 years old pass; an employee who has an email address isn't asked for one
        form.email.value = true
        form.emailInput.value = null
        // Exactly 16 years passes; 81 fails and exactly 80 passes, so both age limits are
        // inclusive.
        form.date.value = today.minusYears(16)
        assertEquals(today.minusYears(16), (form.currentValue() as PatchEmployeeContactsBody).birthDate)
        form.date.value = today.minusYears(81)
        assertNull(form.currentValue())
        form.date.value = today.minusYears(80)
        // No contacts are sent when the employee already has an email address.
        assertEquals(0, (form.currentValue() as PatchEmployeeContactsBody).contacts.size)
        // Unchecking the terms alone makes the whole form invalid again.
        form.cguChecked.value = false
        assertNull(form.currentValue())
    }

    @Test
    fun manageIt() {
        // The payment is seeded before the shell opens, so the hub's button leads to the settings
        // and not to the offer.
        val path = setUpThePayment()
        val shell = openTheOffer(R.id.navigation_bimpli_plus_parameters)
        idleUntil { shell.findViewById<TextView>(R.id.max_amount_view)?.text?.toString() == "20 € a payment at most" }
        assertEquals("**** **** **** 4455", shell.requireViewById<TextView>(R.id.number_view).text.toString())
        // Off, then on again
        val status = shell.requireViewById<CompoundButton>(R.id.status_switch)
        status.performClick()
        // Turning the switch off is expected to mark the backend payment INACTIVE and to cover the
        // settings with the mask view.
        idleUntil { backend.state[path]!!.asJsonObject.get("status").asString == "INACTIVE" && shell.requireViewById<View>(R.id.mask_view).isShown }
        assertTrue(shell.requireViewById<View>(R.id.mask_view).isShown)
        status.performClick()
        idleUntil { backend.state[path]!!.asJsonObject.get("status").asString == "ACTIVE" && !shell.requireViewById<View>(R.id.mask_view).isShown }
        assertEquals("ACTIVE", backend.state[path]!!.asJsonObject.get("status").asString)
        // The status's changes leave the limit as it was, and the settings read it back
        assertEquals(20.0, backend.state[path]!!.asJsonObject.getAsJsonObject("transactionPaymentLimit").get("amount").asDouble, 0.0)
        shell.navController.popBackStack()
        idleUntil { shell.findViewById<View>(R.id.bt_dorta_vex)?.isShown == true }
        shell.requireViewById<View>(R.id.bt_dorta_vex).performClick()
        idleUntil { shell.findViewById<TextView>(R.id.max_amount_view)?.text?.toString() == "20 € a payment at most" }
        assertEquals("20 € a payment at most", shell.requireViewById<TextView>(R.id.max_amount_view).text.toString())
        // The maximum amount is chosen again on the amount's screen
        shell.requireViewById<View>(R.id.max_amount_update_button).performClick()
        idleUntil { shell.navController.currentDestination?.id == R.id.navigation_bimpli_plus_amount }
        assertEquals(R.id.navigation_bimpli_plus_amount, shell.navController.currentDestination?.id)
    }

    @Test
    fun closeIt() {
        // Turns on the newer closing form for this test only; the finally block clears the
        // property.
        val config = File.createTempFile("remote-config", ".properties").apply { deleteOnExit() }
        config.writeText("""features={"features":[{"key":"bimpli_plus_closing_form_v2","isEnabled":true}]}""")
        System.setProperty(FirebaseRemoteConfig.FILE_PROPERTY, config.path)
        try {
            val path = setUpThePayment()
            val shell = openTheOffer(R.id.navigation_bimpli_plus_parameters)
            idleUntil { shell.findViewById<TextView>(R.id.max_amount_view)?.text?.isNotEmpty() == true }
            shell.requireViewById<View>(R.id.close_button).performClick()
            idleUntil { shell.navController.currentDestination?.id == R.id.navigation_bimpli_plus_closing && shell.findViewById<TextView>(R.id.tie_employee)?.text?.isNotEmpty() == true }
            assertEquals("Martin Camille", shell.requireViewById<TextView>(R.id.tie_employee).text.toString())
            // The IBAN's check digits are right, but the backend knows no bank 12345: refused, nothing refunded
            shell.requireViewById<EditText>(R.id.tie_bic).setText("BNPAFRPP")
            shell.requireViewById<EditText>(R.id.tie_iban).setText("FR6312345000031234567890143")
            shell.requireViewById<View>(R.id.bt_close).performClick()
            idleUntil { shell.navController.currentDestination?.id == R.id.navigation_bimpli_plus_closing_error }
            assertEquals(R.id.navigation_bimpli_plus_closing_error, shell.navController.currentDestination?.id)
            // After the refusal, no refund request may have been sent.
            assertTrue(backend.calls.none { it.path.endsWith("/refunds") })
            // The error's contact form: a blank message stays, a written one goes with the user's
            // contacts, confirmed on the personal information, then back to the closing form
            shell.requireViewById<View>(R.id.bt_continue).performClick()
            idleUntil { shell.navController.currentDestination?.id == R.id.navigation_bimpli_plus_contact_form }
            // The contact form is a dialog fragment, taken as the nav host's last child. Its views
            // are found through its dialog.
            val sheet = (shell.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.last() as DialogFragment).requireDialog()
            // A send with a blank message must show the field error and stay on the form.
            sheet.findViewById<View>(R.id.bt_send)!!.performClick()
            idleUntil { sheet.findViewById<TextInputLayout>(R.id.til_contact)!!.error != null }
            assertEquals(R.id.navigation_bimpli_plus_contact_form, shell.navController.currentDestination?.id)
            sheet.findViewById<EditText>(R.id.tie_contact)!!.setText("Please refund me by transfer.")
            sheet.findViewById<View>(R.id.bt_send)!!.performClick()
            // The form filled with the user's contacts first
            idleUntil { shell.navController.currentDestination?.id == R.id.navigation_benefits_profile_user && shell.findViewById<TextView>(R.id.tie_personal_email)?.let { it.isShown && it.text.isNotEmpty() } == true }
            shell.requireViewById<View>(R.id.bt_validate_email).performClick()
            idleUntil { shell.snackbarTexts().isNotEmpty() }
            assertEquals(listOf("Thank you, your message is sent."), shell.snackbarTexts())
            val sent = backend.calls.last { it.path.endsWith("contactRequests") }
            // The body passed as the message prints the request when the check fails.
            assertTrue(sent.body, sent.body.contains("Close Bimpli Plus") && sent.body.contains("Please refund me by transfer."))
            idleUntil { shell.findViewById<EditText>(R.id.tie_iban) != null }
            assertEquals(R.id.navigation_bimpli_plus_closing, shell.navController.currentDestination?.id)
            // A second attempt with another IBAN goes through to the closing confirmation.
            shell.requireViewById<EditText>(R.id.tie_iban).setText("FR7630004000031234567890143")
            shell.requireViewById<View>(R.id.bt_close).performClick()
            idleUntil { shell.navController.currentDestination?.id == R.id.navigation_bimpli_plus_closing_confirmation }
            assertEquals("CLOSED", backend.state[path]!!.asJsonObject.get("status").asString)
            // The refund is stored under the payment's path plus /refunds.
            assertEquals("FR7630004000031234567890143", backend.state["$path/refunds"]!!.asJsonObject.get("iban").asString)
            // The confirmation's amount text starts with the 150 seeded as this month's available
            // balance.
            assertTrue(shell.requireViewById<TextView>(R.id.tv_description_amount).text.startsWith("150"))
        } finally {
            System.clearProperty(FirebaseRemoteConfig.FILE_PROPERTY)
        }
    }

    @Test
    fun theClosingFormOpenedAgainStartsEmpty() {
        val config = File.createTempFile("remote-config", ".properties").apply { deleteOnExit() }
        config.writeText("""features={"features":[{"key":"bimpli_plus_closing_form_v2","isEnabled":true}]}""")
        System.setProperty(FirebaseRemoteConfig.FILE_PROPERTY, config.path)
        try {
            setUpThePayment()
            val shell = openTheOffer(R.id.navigation_bimpli_plus_parameters)
            // Waits for the close button, taps it, and waits until the closing form shows the
            // employee's name, so the form has loaded before fields are typed in.
            fun openTheForm() {
                idleUntil { shell.findViewById<View>(R.id.close_button)?.isShown == true }
                shell.requireViewById<View>(R.id.close_button).performClick()
                idleUntil { shell.navController.currentDestination?.id == R.id.navigation_bimpli_plus_closing && shell.findViewById<TextView>(R.id.tie_employee)?.text?.isNotEmpty() == true }
            }
            openTheForm()
            shell.requireViewById<EditText>(R.id.tie_bic).setText("BNPAFRPP")
            shell.requireViewById<EditText>(R.id.tie_iban).setText("FR7630004000031234567890143")
            // The first visit's inputs are enough to enable closing; this is the state that must
            // not carry over.
            idleUntil { shell.requireViewById<View>(R.id.bt_close).isEnabled }
            // Left, then opened again: nothing of the first visit can be sent
            shell.onBackPressedDispatcher.onBackPressed()
            idleUntil { shell.navController.currentDestination?.id == R.id.navigation_bimpli_plus_parameters }
            openTheForm()
            // Waiting until quiet lets any saved input be restored before the empty field is
            // checked.
            idleUntilQuiet()
            assertEquals("", shell.requireViewById<EditText>(R.id.tie_iban).text.toString())
            assertFalse(shell.requireViewById<View>(R.id.bt_close).isEnabled)
        } finally {
            System.clearProperty(FirebaseRemoteConfig.FILE_PROPERTY)
        }
    }

    @Test
    fun withoutTheNewFormTheClosingIsAskedForThroughTheContactForm() {
        // No feature file is written here, so the closing request goes through the contact form
        // instead.
        setUpThePayment()
        val shell = openTheOffer(R.id.navigation_bimpli_plus_parameters)
        idleUntil { shell.findViewById<TextView>(R.id.max_amount_view)?.text?.isNotEmpty() == true }
        shell.requireViewById<View>(R.id.close_button).performClick()
        idleUntil { shell.navController.currentDestination?.id == R.id.navigation_bimpli_plus_contact_form }
        assertEquals(R.id.navigation_bimpli_plus_contact_form, shell.navController.currentDestination?.id)
    }

    @Test
    fun aPaymentThatCantBeClosedSaysWhy() {
        // eligible = false seeds accountDeletionEligible false, which leads the close button to
        // the ineligible screen.
        setUpThePayment(eligible = false)
        val shell = openTheOffer(R.id.navigation_bimpli_plus_parameters)
        idleUntil { shell.findViewById<TextView>(R.id.max_amount_view)?.text?.isNotEmpty() == true }
        shell.requireViewById<View>(R.id.close_button).performClick()
        idleUntil { shell.navController.currentDestination?.id == R.id.navigation_bimpli_plus_closing_ineligible }
        assertEquals(R.id.navigation_bimpli_plus_closing_ineligible, shell.navController.currentDestination?.id)
    }

    /** A Bimpli Plus payment set up: its card, 20 € a payment at most, 150 € left this month. */
    private fun setUpThePayment(eligible: Boolean = true): String {
        // Appends a SUPPLEMENTARY account to the holder's existing account list. The key must
        // already exist, or the non-null assertion throws.
        backend.state["api/holder/v1/holders/H-APZ-1/accounts"]!!.asJsonObject.getAsJsonArray("items")
            .add(JsonParser.parseString("""{"type": "SUPPLEMENTARY", "id": "SP-1", "realTimeBalance": {"amount": 0.0}}"""))
        val path = "api/supplementaryPayment/v1/supplementaryPayments/SP-1"
        // $eligible is written into the JSON as the literal true or false. The payment's card and
        // limits match what the settings tests read back.
        backend.state[path] = JsonParser.parseString("""{"cards": [{"id": 1, "expirationDate": "2029-08-31", "number": "************4455", "status": "VALID"}],
            "transactionPaymentLimit": {"amount": 20.0}, "balance": {"amount": 0.0}, "monthlyPaymentLimit": {"amount": 150.0},
            "currentMonthAvailableBalance": {"amount": 150.0}, "status": "ACTIVE", "accountDeletionEligible": $eligible}""")
        return path
    }

    /**
     * Defaults to the offer page. Callers that have seeded a payment pass the settings
     * destination, which the same button then opens.
     */
    private fun openTheOffer(destination: Int = R.id.navigation_bimpli_plus_teasing): BenefitsNavigationActivity {
        signIn()
        await(koin<UserRepository>().getCachedAuthenticatedUser())
        val shell = Robolectric.buildActivity(BenefitsNavigationActivity::class.java).setup().get()
        // Waits for the dashboard and its balance before tapping it, because the balance view is
        // the way into the hub.
        idleUntil { (shell.getCurrentFragment() as? DashboardFragment) != null && shell.findViewById<TextView>(R.id.tv_total_balance_amount)?.text?.toString() == "85.50" }
        shell.requireViewById<View>(R.id.dabv_balance).performClick()
        idleUntil { shell.navController.currentDestination?.id == R.id.navigation_jaltebex_hub }
        // The meal card's Bimpli Plus button: the offer, or the payment once it is set up
        val offer = shell.requireViewById<View>(R.id.bt_dorta_vex)
        idleUntil { offer.isShown }
        assertEquals(View.VISIBLE, offer.visibility)
        offer.performClick()
        // Only waits for the destination; a wrong destination shows up as a failure in the
        // caller's later assertions.
        idleUntil { shell.navController.currentDestination?.id == destination }
        return shell
    }

    @Test
    fun aRefusedAmountTellsWhyTheCardCantPay() {
        val path = setUpThePayment()
        val shell = openTheOffer(R.id.navigation_bimpli_plus_parameters)
        idleUntil { shell.findViewById<TextView>(R.id.max_amount_view)?.text?.isNotEmpty() == true }
        shell.requireViewById<View>(R.id.max_amount_update_button).performClick()
        idleUntil { shell.navController.currentDestination?.id == R.id.navigation_bimpli_plus_amount }
        val amounts = shell.requireViewById<ViewGroup>(R.id.cg_amounts)
        // Waits until the amount chips are built and the second one can be chosen.
        idleUntil { amounts.childCount > 1 && amounts.getChildAt(1).isEnabled }
        idleUntilQuiet()
        // The card became invalid meanwhile: the amount is refused, the screen says why and offers no amount
        backend.state[path]!!.asJsonObject.getAsJsonArray("cards")[0].asJsonObject.addProperty("status", "INVALID")
        amounts.getChildAt(1).performClick()
        shell.requireViewById<View>(R.id.bt_validate).performClick()
        // Searches every dialog still showing for the platform message view and returns the first
        // one found.
        fun message() = ShadowDialog.getShownDialogs().filter { it.isShowing }.firstNotNullOfOrNull { it.findViewById<TextView>(android.R.id.message) }
        idleUntil { message() != null }
        assertEquals("Your bank card is not valid.", message()!!.text.toString())
        idleUntilQuiet()
        // After the refusal, the screen turns off the amount chip, so no amount is offered.
        assertFalse(amounts.getChildAt(1).isEnabled)
    }
}
