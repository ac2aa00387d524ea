/*
 * Checks the sign-in information screen and the two pages that hand the user over to the identity
 * provider in a WebView. Each flow waits for the WebView's last loaded address and checks it. It
 * then loads the app's return address and calls the WebView client's history callback directly,
 * which is what sends the app back to one of its screens.
 */
package fr.telrador.benefits.ui.profile

import android.content.Intent
import android.net.Uri
import android.util.Base64
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import fr.telrador.benefits.R
import fr.telrador.benefits.ui.common.BenefitsNavigationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testing.AppTest

/** The profile's sign-in information: the login id, the identity provider's pages that change the password and the secret question. */
class LoginInformationTest : AppTest() {

    @Test
    fun seeTheLoginAndChangeThePassword() {
        signIn()
        val shell = Robolectric.buildActivity(BenefitsNavigationActivity::class.java).setup().get()
        fun at(destination: Int) = idleUntil { shell.navController.currentDestination?.id == destination }
        val toolbar = shell.requireViewById<Toolbar>(R.id.toolbar)
        idleUntil { toolbar.menu.findItem(R.id.options_menu_profile) != null }
        shell.onMenuItemSelected(0, toolbar.menu.findItem(R.id.options_menu_profile))
        at(R.id.navigation_benefits_profile)
        shell.requireViewById<View>(R.id.connection_information).performClick()
        at(R.id.navigation_benefits_profile_login)
        // The login id fills in after a load, so it is awaited before being compared.
        idleUntil { shell.requireViewById<TextView>(R.id.tv_id).text.isNotEmpty() }
        assertEquals("camille.martin@example.com", shell.requireViewById<TextView>(R.id.tv_id).text.toString())
        // No secret question on this account
        assertFalse(shell.requireViewById<View>(R.id.bt_secret_question_edit).isShown)

        shell.requireViewById<View>(R.id.bt_password_edit).performClick()
        at(R.id.navigation_benefits_update_password)
        val web = shell.requireViewById<WebView>(R.id.webview)
        idleUntil { shadowOf(web).lastLoadedUrl != null }
        val url = shadowOf(web).lastLoadedUrl
        // The last path segment of the address is URL-decoded, then Base64-decoded into text; the
        // part of the address before that segment is checked on its own.
        val saml = String(Base64.decode(Uri.decode(url.substringAfterLast('/')), Base64.DEFAULT))
        assertEquals("https://sso.example/idp-web/changement-mot-de-passe", url.substringBeforeLast('/'))
        // The decoded text holds three fields separated by semicolons: the login, the app id, and
        // the return address that the next step loads.
        assertEquals("camille.martin@example.com;YOUR_APP_ID;benefits://updatePassword", saml)
        // The provider's page ends on the app's address: back to the sign-in information
        web.loadUrl("benefits://updatePassword")
        // The shadow WebView only records the load, so the client's callback is called directly to
        // act as the provider's redirect.
        shadowOf(web).webViewClient.doUpdateVisitedHistory(web, "benefits://updatePassword", false)
        at(R.id.navigation_benefits_profile_login)
        assertEquals(R.id.navigation_benefits_profile_login, shell.navController.currentDestination?.id)
    }

    @Test
    fun setASecretQuestionWhenTheServerAsks() {
        signIn()
        // This extra makes the shell open the secret question page when it starts.
        val intent = Intent(app, BenefitsNavigationActivity::class.java).putExtra("secretquestionapi", true)
        val shell = Robolectric.buildActivity(BenefitsNavigationActivity::class.java, intent).setup().get()
        // The account has no secret question: its page opens over the cards, with the login
        idleUntil { shell.navController.currentDestination?.id == R.id.navigation_benefits_secret_question }
        val web = shell.requireViewById<WebView>(R.id.webview)
        idleUntil { shadowOf(web).lastLoadedUrl != null }
        val url = shadowOf(web).lastLoadedUrl
        assertEquals("https://sso.example/idp-web/changement-question", url.substringBeforeLast('/'))
        web.loadUrl("jaltebex://secretQuestion")
        shadowOf(web).webViewClient.doUpdateVisitedHistory(web, "jaltebex://secretQuestion", false)
        // Returning from the provider lands on the card manager, not on the profile.
        idleUntil { shell.navController.currentDestination?.id == R.id.navigation_card_manager }
        assertEquals(R.id.navigation_card_manager, shell.navController.currentDestination?.id)
    }
}
