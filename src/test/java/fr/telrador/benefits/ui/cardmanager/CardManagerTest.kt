/*
 * Drives the meal card's page on the shell's cards tab under Robolectric, with each test seeding
 * or changing the card's JSON in backend.state and then reading both the views and the recorded
 * backend.calls. openCards signs in, builds the activity and calls showCards, which selects the
 * tab and idles until the fragment holds a card and the expected panel shows. Tests that change
 * the card mid-test first leave the tab, then call showCards again, so the page loads the changed
 * card. Sheets are reached through the primary navigation fragment's child fragments. WebView
 * flows are finished by loading the app's scheme URL and calling the shadow client's
 * doUpdateVisitedHistory.
 */
package fr.telrador.benefits.ui.cardmanager

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.benefits.UserRepository
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import fr.telrador.benefits.R
import fr.telrador.benefits.ui.common.BenefitsNavigationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testing.AppTest

/** The meal card's page, the shell's cards tab, against the stand-in backend's card. */
class CardManagerTest : AppTest() {

    /**
     * Set only by openCards, so every helper that reads views needs openCards to have run first.
     */
    private lateinit var shell: BenefitsNavigationActivity

    /**
     * Key of the card's JSON in backend.state, and also the path that PATCH calls are matched
     * against.
     */
    private val cardPath = "api/holder/v1/holders/H-APZ-1/cards/main"

    /**
     * Returns the live JsonObject held by the backend, so addProperty on it changes what the next
     * load reads; the !! fails at once if the key is absent.
     */
    private fun card() = backend.state[cardPath]!!.asJsonObject

    /**
     * requireViewById throws when the id is not in the current hierarchy, so a wrong screen fails
     * here instead of yielding null.
     */
    private fun view(id: Int) = shell.requireViewById<View>(id)

    private fun text(id: Int) = shell.requireViewById<TextView>(id).text.toString()

    /** Opens the shell on the cards tab and waits for the card to show with the given panel title ("" for none). */
    private fun openCards(title: String = "") {
        signIn()
        // Blocks until the repository's cached user lookup completes after signIn, so the activity
        // is built only after it.
        await(koin<UserRepository>().getCachedAuthenticatedUser())
        // setup() takes the activity through create, start and resume, so its navigation is in
        // place before the tab is selected.
        shell = Robolectric.buildActivity(BenefitsNavigationActivity::class.java).setup().get()
        showCards(title)
    }

    private fun showCards(title: String) {
        shell.requireViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = R.id.navigation_card_manager
        // First wait: the current fragment is the card page and holds a card; only then is the
        // panel checked.
        idleUntil { (shell.getCurrentFragment() as? CardManagerFragment)?.card != null }
        // An empty title means no panel, checked as the products view being GONE; otherwise
        // title_text must equal the title, e.g. "Card blocked".
        idleUntil { if (title.isEmpty()) view(R.id.products).visibility == View.GONE else text(R.id.title_text) == title }
    }

    @Test
    fun seeMyCardAndItsState() {
        openCards()
        // The masked number keeps only the last four digits of the card.
        assertEquals("**** **** **** 1234", text(R.id.number_value))
        assertEquals("09/28", text(R.id.valid_value))
        assertEquals(View.VISIBLE, view(R.id.gv_card_not_blocked).visibility)
        assertEquals(View.GONE, view(R.id.empty_products_view).visibility)
        assertTrue(shell.requireViewById<SwitchMaterial>(R.id.sc_contactless).isChecked)
        // A problem with the card: the help pages
        view(R.id.csv_card_problems).performClick()
        idleUntil { shell.navController.currentDestination?.id == R.id.navigation_faq }
        assertEquals(R.id.navigation_faq, shell.navController.currentDestination?.id)
        // Back on the card: its switch shows its state again, and nothing is sent
        shell.onBackPressedDispatcher.onBackPressed()
        // A non-null binding means the page's view was built again after coming back from the help
        // pages.
        idleUntil { (shell.getCurrentFragment() as? CardManagerFragment)?.binding != null }
        // Lets pending work settle, so a PATCH sent while the switch is bound again would already
        // be recorded for the check below.
        idleUntilQuiet()
        assertTrue(shell.requireViewById<SwitchMaterial>(R.id.sc_contactless).isChecked)
        assertTrue(backend.calls.none { it.method == "PATCH" })
    }

    @Test
    fun theCardsStateDecidesItsPanelAndControls() {
        // Shipped: told on its panel, its controls stay (the PIN onboarding seen before, so the shell doesn't offer it)
        app.getSharedPreferences("ui.common.BenefitsNavigationActivity", android.content.Context.MODE_PRIVATE).edit()
            .putBoolean(app.getString(R.string.preference_show_pin_on_boarding), true).commit()
        // Set before openCards, so the first load already reads the new status.
        card().addProperty("status", "SHIPPED")
        openCards("Your card is on its way")
        assertEquals(View.VISIBLE, view(R.id.gv_card_not_blocked).visibility)
        // Blocked for good: no control left, the e-card's own message
        shell.requireViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = R.id.navigation_dashboard
        // Waiting until the card page is gone means the next showCards shows a page that loads the
        // card as changed below.
        idleUntil { shell.getCurrentFragment() !is CardManagerFragment }
        card().addProperty("status", "BLOCKED")
        // isVirtualCard picks the e-card wording of the blocked message asserted below.
        card().addProperty("isVirtualCard", true)
        showCards("Card blocked")
        assertEquals(View.GONE, view(R.id.gv_card_not_blocked).visibility)
        assertEquals("Your e-card is blocked for good.", text(R.id.tv_message))
        // An e-card being made: its title alone, no blocked message
        shell.requireViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = R.id.navigation_dashboard
        idleUntil { shell.getCurrentFragment() !is CardManagerFragment }
        card().addProperty("status", "MANUFACTURING_ASKED")
        showCards("Your e-card is being made")
        // For this status the message view is hidden as a whole, not just left empty.
        assertEquals(View.GONE, view(R.id.tv_message).visibility)
    }

    @Test
    fun turnContactlessPaymentOff() {
        openCards()
        // Shown, not sent back
        assertTrue(backend.calls.none { it.method == "PATCH" })
        // The switch starts checked, so this click turns it off.
        view(R.id.sc_contactless).performClick()
        // Waits on the backend's state rather than the view, so the PATCH is recorded by the time
        // of the assertion.
        idleUntil { !card().get("isContactlessEnabled").asBoolean }
        // The body is matched as raw text, so the JSON must be written without spaces around the
        // colon.
        assertTrue(backend.calls.any { it.method == "PATCH" && it.path == cardPath && it.body.contains("\"isContactlessEnabled\":false") })
    }

    @Test
    fun aContactlessChangeTheCardRefusesPutsTheSwitchBack() {
        openCards()
        // Blocked for good meanwhile: the holder API refuses the change
        card().addProperty("status", "BLOCKED")
        val switch = shell.requireViewById<SwitchMaterial>(R.id.sc_contactless)
        switch.performClick()
        // Unchecking sends two changes (commercial and transit); both refused, nothing more
        idleUntil { switch.isChecked && backend.calls.count { it.method == "PATCH" } == 2 }
        assertTrue(switch.isChecked)
        assertTrue(card().get("isContactlessEnabled").asBoolean)
        // Exactly two: neither refused change is retried.
        assertEquals(2, backend.calls.count { it.method == "PATCH" })
    }

    /** The sheet that the block button opens, shown. */
    private fun sheet(): DialogFragment {
        // Takes the last child of the navigation host's fragments as the sheet just navigated to;
        // the cast fails if it is not a DialogFragment.
        val sheet = shell.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.last() as DialogFragment
        // dialog is null until created, so the safe call keeps waiting until it exists and shows.
        idleUntil { sheet.dialog?.isShowing == true }
        return sheet
    }

    @Test
    fun blockTheCardForAWhileThenUnblockIt() {
        openCards()
        // Confirmed on its sheet first
        view(R.id.bt_block).performClick()
        idleUntil { shell.navController.currentDestination?.id == R.id.navigation_bimpli_card_block_bottom_sheet }
        // The status is still ACTIVATED while the sheet is open: nothing is sent before
        // confirmation.
        assertEquals("ACTIVATED", card().get("status").asString)
        // The button lives in the dialog's own window, so it is looked up there and not in the
        // activity.
        sheet().requireDialog().findViewById<View>(R.id.action_button)!!.performClick()
        idleUntil { text(R.id.title_text) == "Card blocked for a while" }
        assertEquals("DISABLED", card().get("status").asString)
        assertEquals("Unblock the card", text(R.id.bt_block))
        // The button unblocks it
        view(R.id.bt_block).performClick()
        // Products GONE is the panel-free state of an active card, the same check as openCards
        // with no title.
        idleUntil { view(R.id.products).visibility == View.GONE }
        assertEquals("ACTIVATED", card().get("status").asString)
        // Blocked again, the message's link unblocks it too
        view(R.id.bt_block).performClick()
        idleUntil { shell.navController.currentDestination?.id == R.id.navigation_bimpli_card_block_bottom_sheet }
        sheet().requireDialog().findViewById<View>(R.id.action_button)!!.performClick()
        // Waits for both the panel and the backend status, so the link below acts on a card the
        // backend holds as DISABLED.
        idleUntil { view(R.id.products).visibility == View.VISIBLE && card().get("status").asString == "DISABLED" }
        val message = shell.requireViewById<TextView>(R.id.tv_message)
        (message.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java).single().onClick(message) }
        idleUntil { view(R.id.products).visibility == View.GONE }
        assertEquals("ACTIVATED", card().get("status").asString)
    }

    /** "Block the card for good": its sheet, then the reasons' screen. */
    private fun openTheBlockReasons() {
        view(R.id.bt_block_permanent).performClick()
        idleUntil { shell.navController.currentDestination?.id == R.id.navigation_bimpli_card_block_permanent_bottom_sheet }
        val sheet = sheet()
        // The description shows once the sheet's content is ready, and only then is Continue
        // clicked.
        idleUntil { sheet.requireDialog().findViewById<View>(R.id.tv_description)!!.visibility == View.VISIBLE }
        sheet.requireDialog().findViewById<View>(R.id.bt_continue)!!.performClick()
        idleUntil { shell.navController.currentDestination?.id == R.id.navigation_bimpli_card_block_permanent }
    }

    @Test
    fun blockTheCardForGoodBecauseItIsLost() {
        openCards()
        openTheBlockReasons()
        // No reason yet: it can't be blocked. The reason's own radio button, inside its card
        idleUntil { view(R.id.tv_shipment_address).isShown }
        // The block button stays disabled until a reason is picked.
        assertFalse(view(R.id.bt_block).isEnabled)
        // The reason's view is a container; the click goes to the radio button inside it.
        view(R.id.rb_lost).findViewById<View>(R.id.radioButton)!!.performClick()
        idleUntil { view(R.id.bt_block).isEnabled }
        view(R.id.bt_block).performClick()
        idleUntil { shell.navController.currentDestination?.id == R.id.navigation_jaltebex_result }
        assertEquals("Your card is blocked. A new card is on its way.", text(R.id.subtitle))
        assertEquals("BLOCKED", card().get("status").asString)
        // The block request carries the chosen reason as "reasonId":"LOSS" on a path ending in
        // cardBlockingRequests.
        assertTrue(backend.calls.any { it.path.endsWith("cardBlockingRequests") && it.body.contains("\"reasonId\":\"LOSS\"") })
        // Back on the card's page, which tells it
        view(R.id.bt_validate).performClick()
        showCards("Card blocked")
        assertEquals("Card blocked", text(R.id.title_text))
        assertEquals("Your card is blocked for good. A new card is on its way.", text(R.id.tv_message))
        assertEquals(View.GONE, view(R.id.gv_card_not_blocked).visibility)
    }

    @Test
    fun withOtpAnECardIsBlockedForGoodOnceThePasswordIsGivenAgain() {
        // The flag file is read through FirebaseRemoteConfig.FILE_PROPERTY; deleteOnExit removes
        // it when the JVM ends.
        val config = java.io.File.createTempFile("remote-config", ".properties").apply { deleteOnExit() }
        config.writeText("""features={"features":[{"key":"activate_otp","isEnabled":true}]}""")
        System.setProperty(FirebaseRemoteConfig.FILE_PROPERTY, config.path)
        try {
            // An e-card: blocked as one
            card().addProperty("isVirtualCard", true)
            openCards()
            openTheBlockReasons()
            view(R.id.rb_rob).findViewById<View>(R.id.radioButton)!!.performClick()
            idleUntil { view(R.id.bt_block).isEnabled }
            view(R.id.bt_block).performClick()
            // The identity provider's page first: nothing is blocked until it goes to the app's address
            idleUntil { shell.navController.currentDestination?.id == R.id.navigation_block_card_number_password && shell.findViewById<View>(R.id.webview) != null }
            val web = shell.requireViewById<WebView>(R.id.webview)
            idleUntil { shadowOf(web).lastLoadedUrl != null }
            // Nothing is blocked while the identity provider's page is showing.
            assertTrue(backend.calls.none { it.path.endsWith("cardBlockingRequests") })
            // loadUrl alone does not run the page client's callbacks here, so the line below calls
            // doUpdateVisitedHistory with the same URL to move the flow on.
            web.loadUrl("benefits://pinCodeReissue")
            shadowOf(web).webViewClient.doUpdateVisitedHistory(web, "benefits://pinCodeReissue", false)
            idleUntil { shell.navController.currentDestination?.id == R.id.navigation_jaltebex_result }
            // The result wording differs from the physical card's, as the e-card gets no new card.
            assertEquals("Your virtual card is blocked.", text(R.id.subtitle))
            assertEquals("BLOCKED", card().get("status").asString)
            assertTrue(backend.calls.any { it.path.endsWith("cardBlockingRequests") && it.body.contains("\"reasonId\":\"ROB\"") })
        } finally {
            // Cleared in finally, so the OTP flag does not reach later tests even when an
            // assertion fails.
            System.clearProperty(FirebaseRemoteConfig.FILE_PROPERTY)
        }
    }

    @Test
    fun seeTheCardsNumberAfterGivingThePasswordAgain() {
        openCards()
        // On an active card the third button asks for the password before showing the numbers.
        view(R.id.bt_third).performClick()
        idleUntil { shell.navController.currentDestination?.id == R.id.navigation_bimpli_ask_numbers_card }
        // The identity provider's page takes the password, then goes to the app's address
        val web = shell.requireViewById<WebView>(R.id.webview)
        idleUntil { shadowOf(web).lastLoadedUrl != null }
        // The first page loaded is the identity provider's PIN page.
        assertTrue(shadowOf(web).lastLoadedUrl.startsWith("https://identity.example/idp-web/pin-code/"))
        web.loadUrl("benefits://accueil")
        shadowOf(web).webViewClient.doUpdateVisitedHistory(web, "benefits://accueil", false)
        // Back on the card, which shows them
        idleUntil { shell.findViewById<TextView>(R.id.cvv_value)?.text?.toString() == "321" }
        assertEquals(R.id.navigation_card_manager, shell.navController.currentDestination?.id)
        assertEquals("5300 0000 0000 1234", text(R.id.number_value))
        // The copy hint shows only while the full number is visible.
        assertEquals(View.VISIBLE, view(R.id.tv_copy_message).visibility)
        // Hidden again, on the button that now says so
        view(R.id.bt_third).performClick()
        // The same button now hides the numbers, and the page stays on the card manager.
        idleUntil { text(R.id.number_value) == "**** **** **** 1234" }
        assertEquals(R.id.navigation_card_manager, shell.navController.currentDestination?.id)
        assertEquals(View.GONE, view(R.id.tv_copy_message).visibility)
    }

    @Test
    fun aShippedCardMadeFromAnECardOffersItsNumberAgainOnceHidden() {
        eCardBeingMadePhysical()
        // Overrides the e-card setup: a physical SHIPPED card while the materialization request
        // seeded above is still pending.
        card().addProperty("isVirtualCard", false)
        card().addProperty("status", "SHIPPED")
        openCards("Your physical card is being made")
        // The third button offers the number, not the PIN code, for this card.
        assertEquals("Show the card number", text(R.id.tv_third))
        view(R.id.bt_third).performClick()
        idleUntil { shell.navController.currentDestination?.id == R.id.navigation_bimpli_ask_numbers_card }
        val web = shell.requireViewById<WebView>(R.id.webview)
        idleUntil { shadowOf(web).lastLoadedUrl != null }
        web.loadUrl("benefits://accueil")
        shadowOf(web).webViewClient.doUpdateVisitedHistory(web, "benefits://accueil", false)
        idleUntil { shell.findViewById<TextView>(R.id.cvv_value)?.text?.toString() == "321" }
        view(R.id.bt_third).performClick()
        idleUntil { text(R.id.number_value) == "**** **** **** 1234" }
        // Once hidden, the label goes back to offering the number again.
        assertEquals("Show the card number", text(R.id.tv_third))
    }

    @Test
    fun seeWhichProductsTheCardPaysFor() {
        // The first holder of the user document gets a multi-products card id, which enables the
        // products sheet below.
        val holders = backend.state["api/user/v1/users/me"]!!.asJsonObject.getAsJsonArray("holders")
        holders[0].asJsonObject.addProperty("multiProductsCardId", "MC-1")
        openCards()
        view(R.id.bt_card_info).performClick()
        idleUntil { shell.navController.currentDestination?.id == R.id.navigation_multi_card_details }
        val sheet = shell.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.last() as DialogFragment
        // The meal product shows and the mobility one stays hidden for this card.
        idleUntil { sheet.requireDialog().findViewById<View>(R.id.c_apz)!!.visibility == View.VISIBLE }
        assertEquals(View.GONE, sheet.requireDialog().findViewById<View>(R.id.c_mobility)!!.visibility)
    }

    /** An e-card with a pending request to make it physical. */
    private fun eCardBeingMadePhysical() {
        card().addProperty("isVirtualCard", true)
        card().addProperty("status", "MANUFACTURING_ASKED")
        // Appends a pending materialization request created today to the card's request list, with
        // no treatment date.
        backend.state["$cardPath/cardRequests"]!!.asJsonObject.getAsJsonArray("items").add(com.google.gson.JsonParser.parseString(
            """{"id": 1, "creationDate": "${java.time.LocalDate.now()}", "status": "PENDING", "type": "MATERIALIZATION", "treatmentDate": null}"""))
    }

    @Test
    fun readThePinInformationWhileTheECardIsMadePhysical() {
        eCardBeingMadePhysical()
        openCards("Your physical card is being made")
        view(R.id.bt_action).performClick()
        idleUntil { shell.navController.currentDestination?.id == R.id.navigation_pin_code_info }
        // Only the end of the description is checked.
        assertTrue(text(R.id.tv_description).endsWith("Never share it."))
    }

    @Test
    fun anECardBeingMadePhysicalIsBlockedForGoodOnlyOnceReceived() {
        eCardBeingMadePhysical()
        openCards("Your physical card is being made")
        view(R.id.bt_block_permanent).performClick()
        idleUntil { shell.navController.currentDestination?.id == R.id.navigation_bimpli_card_block_permanent_when_order_bottom_sheet }
        val dialog = sheet().requireDialog()
        assertEquals("Your physical card is being made. You can block it for good once you have received it.",
            dialog.findViewById<TextView>(R.id.tv_description)!!.text.toString())
        // The sheet's only button returns to the card page without starting a block.
        dialog.findViewById<View>(R.id.button_view)!!.performClick()
        idleUntil { shell.navController.currentDestination?.id == R.id.navigation_card_manager }
        assertTrue(backend.calls.none { it.path.endsWith("cardBlockingRequests") })
    }

    @Test
    fun seeTheCardsBalanceAndShares() {
        card().addProperty("status", "DISABLED")
        // canBeUnblocked together with DISABLED gives the "for a while" panel.
        card().addProperty("canBeUnblocked", true)
        openCards("Card blocked for a while")
        view(R.id.li_products).performClick()
        idleUntil { shell.navController.currentDestination?.id == R.id.navigation_jaltebex_card_details }
        // Waits for both totals, as the shares fill in after the card number.
        idleUntil { text(R.id.tv_card_total_share).isNotEmpty() && text(R.id.tv_card_total).isNotEmpty() }
        assertEquals("**** **** **** 1234", text(R.id.tv_card_number))
        assertEquals("6 €", text(R.id.tv_card_company_share))
        assertEquals("5.50 €", text(R.id.tv_card_employee_share))
        // The total is the sum of the two shares: 6 + 5.50 = 11.50.
        assertEquals("11.50 €", text(R.id.tv_card_total_share))
    }

    @Test
    fun orderAPhysicalCardForTheECard() {
        card().addProperty("isVirtualCard", true)
        // isMaterializable lets an e-card offer the physical card order.
        card().addProperty("isMaterializable", true)
        openCards()
        view(R.id.csv_request_physical_card).performClick()
        idleUntil { shell.navController.currentDestination?.id == R.id.navigation_request_physical_card }
        // The employee's address, seeded for the order
        idleUntil { shell.findViewById<View>(R.id.tv_shipment_address)?.visibility == View.VISIBLE }
        // Another address can be given
        view(R.id.bt_modify_address).performClick()
        idleUntil { shell.navController.currentDestination?.id == R.id.navigation_jaltebex_address }
        // Closed with the back key: the order's screen again
        sheet().requireDialog().onBackPressed()
        idleUntil { shell.navController.currentDestination?.id == R.id.navigation_request_physical_card }
        view(R.id.confirm_button).performClick()
        idleUntil { shell.navController.currentDestination?.id == R.id.navigation_jaltebex_physical_card_result }
        // The order is a POST whose body holds an address object, even though the address was not
        // changed.
        assertTrue(backend.calls.any { it.method == "POST" && it.path.endsWith("H-APZ-1/physicalCardRequests") && it.body.contains("\"address\":{") })
        // The backend's status moves to MANUFACTURING_ASKED once the order is made.
        assertEquals("MANUFACTURING_ASKED", card().get("status").asString)
        // Up: back on the card, being made physical, and no second order
        shell.tapUp()
        idleUntil { shell.navController.currentDestination?.id == R.id.navigation_card_manager }
        assertEquals(R.id.navigation_card_manager, shell.navController.currentDestination?.id)
        showCards("Your physical card is being made")
        assertEquals("Your physical card is being made", text(R.id.title_text))
        assertEquals("Keep paying with your e-card until the physical card comes.", text(R.id.tv_message))
        // Exactly one order: returning to the card does not send it again.
        assertEquals(1, backend.calls.count { it.method == "POST" && it.path.endsWith("H-APZ-1/physicalCardRequests") })
    }
}
