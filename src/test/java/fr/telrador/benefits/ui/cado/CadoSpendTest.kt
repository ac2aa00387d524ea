package fr.telrador.benefits.ui.cado

import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.viewpager2.widget.ViewPager2
import android.webkit.WebView
import android.widget.TextView
import api.AuthStateStore
import androidx.recyclerview.widget.RecyclerView
import app.spend.ServiceAdapter
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import fr.telrador.benefits.R
import fr.telrador.benefits.ui.common.BenefitsNavigationActivity
import fr.telrador.benefits.ui.spend.v2.SpendFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testing.AppTest
import java.io.File

/** Spending a gift card: the site's spend page, opened signed in. */
class CadoSpendTest : AppTest() {

    private lateinit var shell: BenefitsNavigationActivity

    /** The new spend tab's gift cards' row: the spend page. */
    private fun openSpendPage(cardsFirst: Boolean = false): WebView {
        File.createTempFile("remote", ".properties").apply {
            deleteOnExit()
            writeText("features={\"features\":[{\"key\":\"wip_cado_v2\",\"isEnabled\":true}]}")
            System.setProperty(FirebaseRemoteConfig.FILE_PROPERTY, path)
        }
        signIn()
        shell = Robolectric.buildActivity(BenefitsNavigationActivity::class.java).setup().get()
        if (cardsFirst) {
            shell.requireViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = R.id.navigation_card_manager_v2
            idleUntil { shell.findViewById<View>(R.id.sc_contactless)?.isShown == true }
        }
        shell.requireViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = R.id.navigation_spend_v2
        idleUntil { shell.getCurrentFragment() is SpendFragment }
        val list = shell.requireViewById<RecyclerView>(R.id.rvServices)
        idleUntil { (list.adapter as? ServiceAdapter)?.items?.size == 2 }
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idleUntil { shell.navController.currentDestination?.id == R.id.navigation_cado_spend }
        val web = shell.requireViewById<WebView>(R.id.webview)
        idleUntil { shadowOf(web).lastLoadedUrl != null }
        return web
    }

    /** The gift cards' hub, its list laid out once it holds the given number of rows. */
    private fun openHub(rows: Int): RecyclerView {
        follow(openSpendPage(), "goTo=hub")
        idleUntil { shell.navController.currentDestination?.id == R.id.navigation_global_cado_hub }
        val cards = shell.requireViewById<RecyclerView>(R.id.rvCadoCards)
        idleUntil { cards.adapter!!.itemCount == rows }
        cards.measure(0, 0)
        cards.layout(0, 0, 1080, 1920)
        return cards
    }

    /** The list's row that shows the name. */
    private fun RecyclerView.row(name: String): View = (0 until adapter!!.itemCount).map { findViewHolderForAdapterPosition(it)!!.itemView }
        .first { it.findViewById<TextView>(R.id.nameView)!!.text.toString() == name }

    /** The page goes to the link's address, as the site does. */
    private fun follow(web: WebView, link: String) {
        web.loadUrl("https://site.example/dashboard#$link")
        shadowOf(web).webViewClient.doUpdateVisitedHistory(web, web.url, false)
    }

    @Test
    fun spendAGiftCard() {
        val web = openSpendPage()
        // The single sign-on page, with the user's token, then the spend page for the wallets at hand
        val page = shadowOf(web).lastLoadedUrl
        assertTrue(page, page.startsWith("https://sso.example/login#") && "/dashboard/depenser" in page && "wallet=gpay" in page)
        assertTrue(page, AuthStateStore.getInstance(shell).getState().accessToken!! in page)

        // The page's link to the gift cards: the active ones (the card, the bookshop's voucher), and the total balance
        follow(web, "goTo=hub")
        idleUntil { shell.navController.currentDestination?.id == R.id.navigation_global_cado_hub }
        val cards = shell.requireViewById<RecyclerView>(R.id.rvCadoCards)
        idleUntil { cards.adapter!!.itemCount == 2 }
        assertEquals("65.00 €", shell.requireViewById<TextView>(R.id.tvTotalBalance).text.toString())
        cards.measure(0, 0)
        cards.layout(0, 0, 1080, 1920)
        cards.row("Gift card")
        cards.row("Librairie Centrale")
        // The used or expired ones: the card with nothing left on it
        shell.requireViewById<View>(R.id.bExpired).performClick()
        val amount = { cards.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.amountView)?.text?.toString() }
        idleUntil { amount() == "0 €" }
        assertEquals(1, cards.adapter!!.itemCount)
        assertEquals("0 €", amount())
    }

    @Test
    fun addTheGiftCardToAWallet() {
        val web = openSpendPage()
        // The wallets' sheet stays for the user's choice, which opens that wallet's result
        follow(web, "goTo=gpay")
        idleUntil { shell.navController.currentDestination?.id == R.id.navigation_cado_spend_wallet }
        idleUntil(1) { false }
        assertEquals(R.id.navigation_cado_spend_wallet, shell.navController.currentDestination?.id)
        val sheet = shell.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.last() as androidx.fragment.app.DialogFragment
        sheet.requireDialog().findViewById<View>(R.id.ibGoogleWallet)!!.performClick()
        idleUntil { shell.navController.currentDestination?.id == R.id.navigation_wallet_result }
        assertEquals(R.id.navigation_cado_spend, shell.navController.previousBackStackEntry?.destination?.id)
        // The spend workflow's result: its Continue leads home
        idleUntil { shell.findViewById<View>(R.id.bt_continue)?.isShown == true }
        assertTrue(shell.requireViewById<View>(R.id.bt_continue).isShown)
        shell.requireViewById<View>(R.id.bt_continue).performClick()
        idleUntil { shell.navController.currentDestination?.id == R.id.navigation_dashboard }
        assertEquals(R.id.navigation_dashboard, shell.navController.currentDestination?.id)
    }

    @Test
    fun theCardLinkShowsTheCardsNumberAfterThePassword() {
        // The cards tab's meal page was seen first: it clears the card's number as it goes
        val web = openSpendPage(cardsFirst = true)
        follow(web, "goTo=card")
        idleUntil { shell.navController.currentDestination?.id == R.id.navigation_bimpli_ask_numbers_card && shell.findViewById<View>(R.id.webview) != null }
        // The identity provider's page takes the password, then goes to the app's address
        val password = shell.requireViewById<WebView>(R.id.webview)
        idleUntil { shadowOf(password).lastLoadedUrl != null }
        password.loadUrl("benefits://accueil")
        shadowOf(password).webViewClient.doUpdateVisitedHistory(password, "benefits://accueil", false)
        idleUntil { shell.navController.currentDestination?.id == R.id.navigation_wallet_result && shell.findViewById<TextView>(R.id.number_value)?.text?.startsWith("5300") == true }
        assertEquals("5300 0000 0000 1234", shell.requireViewById<TextView>(R.id.number_value).text.toString())
    }

    @Test
    fun seeAGiftCardsHubThenSpendIt() {
        openHub(2).row("Gift card").performClick()
        idleUntil { shell.navController.currentDestination?.id == R.id.navigation_cado_hub }
        fun text(id: Int) = shell.requireViewById<TextView>(id).text.toString()
        assertEquals("Gift card", text(R.id.tv_second_title))
        assertTrue(text(R.id.tv_amount), text(R.id.tv_amount).startsWith("40"))
        assertEquals("Valid until 06/2027", text(R.id.tv_expiration_date))
        // Its transactions: the site's page of that card, signed in; done, back to the hub
        shell.requireViewById<View>(R.id.bt_transactions).performClick()
        idleUntil { shell.navController.currentDestination?.id == R.id.navigation_cado_transactions }
        val web = shell.requireViewById<WebView>(R.id.webview)
        idleUntil { shadowOf(web).lastLoadedUrl != null }
        assertTrue(shadowOf(web).lastLoadedUrl, "/dashboard/cado/K-1/transactions" in shadowOf(web).lastLoadedUrl && "isEcado=false" in shadowOf(web).lastLoadedUrl)
        web.loadUrl("http://close")
        shadowOf(web).webViewClient.doUpdateVisitedHistory(web, "http://close", false)
        idleUntil { shell.navController.currentDestination?.id == R.id.navigation_cado_hub }
        // A usable card with a balance is spent from the spend tab
        shell.requireViewById<View>(R.id.bt_spend).performClick()
        idleUntil { shell.navController.currentDestination?.id == R.id.navigation_spend_v2 }
        assertEquals(R.id.navigation_spend_v2, shell.navController.currentDestination?.id)
    }

    @Test
    fun manageAGiftCardFromItsHub() {
        openHub(2).row("Gift card").performClick()
        idleUntil { shell.navController.currentDestination?.id == R.id.navigation_cado_hub }
        // Manage my cards, in the toolbar: the cards tab on that card's page
        val manage = { shell.requireViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.manage_cards)?.actionView as? FrameLayout }
        idleUntil { manage()?.getChildAt(0)?.hasOnClickListeners() == true }
        manage()!!.getChildAt(0).performClick()
        idleUntil { shell.findViewById<ViewPager2>(R.id.vp_cards)?.currentItem == 1 }
        assertEquals(R.id.navigation_card_manager_v2, shell.navController.currentDestination?.id)
        assertEquals(1, shell.requireViewById<ViewPager2>(R.id.vp_cards).currentItem)
    }

    @Test
    fun markAVoucherUsedThenReadItsTerms() {
        val cards = openHub(2)
        // Used: the voucher is marked so at the backend and leaves the active ones, its amount the total
        cards.row("Librairie Centrale").requireViewById<CheckBox>(R.id.iconView).performClick()
        idleUntil { cards.adapter!!.itemCount == 1 }
        assertTrue(backend.calls.any { it.method == "PATCH" && it.path == "CADO/purchaseVoucher/v1/purchaseVouchers/V-1" })
        assertEquals("true", voucher().get("isUsed").asString)
        assertEquals("40.00 €", shell.requireViewById<TextView>(R.id.tvTotalBalance).text.toString())
        // Among the used ones, its terms
        shell.requireViewById<View>(R.id.bExpired).performClick()
        idleUntil { cards.adapter!!.itemCount == 2 }
        cards.measure(0, 0)
        cards.layout(0, 0, 1080, 1920)
        cards.row("Librairie Centrale").requireViewById<View>(R.id.extraView).performClick()
        idleUntil { shell.navController.currentDestination?.id == R.id.navigation_cado_voucher_gcu }
        val sheet = shell.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.last() as androidx.fragment.app.DialogFragment
        idleUntil { sheet.dialog?.findViewById<TextView>(R.id.description)?.text?.isNotEmpty() == true }
        assertTrue(sheet.requireDialog().findViewById<TextView>(R.id.description)!!.text.startsWith("Valid in every Librairie Centrale shop"))
    }

    @Test
    fun aVoucherThatTheBackendRefusesToChangeStaysAsItWas() {
        val cards = openHub(2)
        val used = cards.row("Librairie Centrale").requireViewById<CheckBox>(R.id.iconView)
        backend.state["api/equipment/v1/users/me/equipementAccounts"]!!.asJsonObject.getAsJsonArray("items")[0].asJsonObject
            .getAsJsonArray("accountsPurchaseVoucher").remove(0)
        used.performClick()
        val shown = { cards.row("Librairie Centrale").requireViewById<CheckBox>(R.id.iconView).isChecked }
        idleUntil { backend.calls.any { it.method == "PATCH" } && !shown() }
        assertFalse(shown())
        assertEquals(2, cards.adapter!!.itemCount)
        // Shown again as it was, and no voucher is sent back as unused
        idleUntilQuiet()
        assertTrue(backend.calls.none { it.method == "PATCH" && "\"isUsed\":false" in it.body })
    }

    private fun voucher() = backend.state["api/equipment/v1/users/me/equipementAccounts"]!!.asJsonObject.getAsJsonArray("items")[0]
        .asJsonObject.getAsJsonArray("accountsPurchaseVoucher")[0].asJsonObject

    @After
    fun clear() {
        System.clearProperty(FirebaseRemoteConfig.FILE_PROPERTY)
    }
}
