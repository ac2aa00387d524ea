/*
 * Starts the entry, account-creation and shell activities with Robolectric, then follows the
 * intents each one launches instead of any real navigation. nextStartedActivity returns, and uses
 * up, the next intent that a screen launched. openHome checks that the intent resolves to the
 * shell, then builds the shell from it. idle runs the main looper 500 ms ahead so that posted work
 * and navigation settle. Results between activities are passed on by hand with receiveResult.
 */
package fr.telrador.benefits.ui.authentication

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.util.Base64
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import fr.telrador.benefits.R
import fr.telrador.benefits.ui.common.BenefitsNavigationActivity
import fr.telrador.benefits.ui.unauthenticated.AuthenticationActivity
import fr.telrador.benefits.ui.unauthenticated.signup.SignupFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testing.AppTest
import java.time.Duration

/** The entry screen: sign in or create an account, or straight home for a signed-in user. */
class OnBoardingTest : AppTest() {

    /**
     * idleFor runs every main-looper task scheduled within the next 500 ms.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    /** The shell, started as the OPEN_HOME intent that a screen launched asks for. */
    private fun openHome(intent: Intent): BenefitsNavigationActivity {
        assertEquals("fr.telrador.benefits.action.OPEN_HOME", intent.action)
        // resolveActivity matches the manifest's intent filters, so this checks that the shell
        // declares the OPEN_HOME action.
        val home = app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        assertEquals(BenefitsNavigationActivity::class.java.name, home)
        // The shell is built from the given intent, so that intent's extras reach it.
        return Robolectric.buildActivity(BenefitsNavigationActivity::class.java, intent).setup().get().also { idle() }
    }

    @Test
    fun chooseToSignInOrToCreateAnAccount() {
        val screen = Robolectric.buildActivity(OnBoardingActivity::class.java).setup().get()

        // nextStartedActivity removes the intent it returns, so the check after the second click
        // sees only that click's intent.
        screen.requireViewById<View>(R.id.sign_in).performClick()
        assertEquals(AuthenticationActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        screen.requireViewById<View>(R.id.create_account).performClick()
        assertEquals(CreateAccountActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun aSignedInUserGoesStraightHomeWhereThePushLeads() {
        signIn()
        // The navigation_id and push_key extras are expected to travel on to the home intent, and
        // navigation_id decides the shell's first destination.
        val intent = Intent(app, OnBoardingActivity::class.java)
            .putExtra("navigation_id", R.id.navigation_benefits_profile).putExtra("push_key", "push-1")
        val screen = Robolectric.buildActivity(OnBoardingActivity::class.java, intent).setup().get()

        val home = shadowOf(screen).nextStartedActivity
        assertEquals("push-1", home.getStringExtra("push_key"))
        val shell = openHome(home)
        assertEquals(R.id.navigation_benefits_profile, shell.navController.currentDestination!!.id)
        // Back: the dashboard, with the user's balance
        shell.onBackPressedDispatcher.onBackPressed()
        // Waits until the dashboard shows the user's balance of 85.50, which arrives after the
        // back press once the user data loads.
        idleUntil { shell.findViewById<TextView>(R.id.tv_total_balance_amount)?.text?.toString() == "85.50" }
        assertEquals(R.id.navigation_dashboard, shell.navController.currentDestination!!.id)
    }

    @Test
    fun createAnAccountForTheChosenProduct() {
        val screen = Robolectric.buildActivity(CreateAccountActivity::class.java).setup().get()
        screen.requireViewById<View>(R.id.cado).performClick()
        // The sign-up is started for a result, which is how the product-choice screen learns that
        // the sign-up ended.
        val signUp = shadowOf(screen).nextStartedActivityForResult
        val shell = openHome(Intent(signUp.intent))

        assertEquals(R.id.navigation_signup, shell.navController.currentDestination!!.id)
        val page = shell.getCurrentFragment() as SignupFragment
        val web = page.requireView().requireViewById<WebView>(R.id.signUpWebView)
        // The token is encoded with NO_WRAP so it holds no line breaks, and Uri.encode escapes its
        // characters inside the path segment.
        val token = Base64.encodeToString("||BenefitApplicationMobile|app.beneficiaire.example://accueil".toByteArray(), Base64.NO_WRAP)
        assertEquals("https://idp.example/idp-web/create-account/first-step/${android.net.Uri.encode(token)}/2",
            shadowOf(web).lastLoadedUrl)

        // The page reaches the app's redirect: the sign-up ends, and so does the product choice.
        web.loadUrl("app.beneficiaire.example://accueil")
        // Passes web.url, the address just loaded, to the client, which must treat it as the app's
        // redirect.
        shadowOf(web).webViewClient.doUpdateVisitedHistory(web, web.url, false)
        idle()
        assertEquals(Activity.RESULT_OK, shadowOf(shell).resultCode)
        assertTrue(shell.isFinishing)
        // The result is delivered by hand so that the product-choice screen can react to RESULT_OK
        // and finish.
        shadowOf(screen).receiveResult(signUp.intent, Activity.RESULT_OK, null)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun theSignUpsUpArrowClosesIt() {
        val screen = Robolectric.buildActivity(CreateAccountActivity::class.java).setup().get()
        screen.requireViewById<View>(R.id.cado).performClick()
        val shell = openHome(Intent(shadowOf(screen).nextStartedActivityForResult.intent))
        // Tapping up on the sign-up's first destination is expected to finish the shell rather
        // than move back inside it.
        shell.tapUp()
        idle()
        assertTrue(shell.isFinishing)
    }
}
