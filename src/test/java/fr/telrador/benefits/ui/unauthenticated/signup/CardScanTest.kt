package fr.telrador.benefits.ui.unauthenticated.signup

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.util.Base64
import android.webkit.WebView
import com.google.mlkit.common.sdkinternal.MlKitContext
import fr.telrador.benefits.R
import fr.telrador.benefits.ui.common.BenefitsNavigationActivity
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import testing.AppTest
import testing.ShadowYuvImage
import java.io.File
import java.time.Duration

/** Scanning a payment card to pre-fill the sign-up page, with the card's text given to the recogniser. */
@Config(shadows = [ShadowYuvImage::class])
class CardScanTest : AppTest() {

    /** The card scan, opened from the sign-up deep link on a device with a camera the app may use. */
    private fun scan(cardText: String): BenefitsNavigationActivity {
        // What ML Kit's start-up provider does on a device (Robolectric starts no provider); ML Kit
        // keeps its context for the whole run.
        MlKitContext.initializeIfNeeded(app)
        System.setProperty("mlkit.text.file", File.createTempFile("card", ".txt").apply { writeText(cardText) }.path)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val intent = Intent("fr.telrador.benefits.action.OPEN_HOME").setClass(app, BenefitsNavigationActivity::class.java)
            .putExtra("start_destination_deeplink", app.getString(R.string.deeplink_sign_up_scan_card))
        return Robolectric.buildActivity(BenefitsNavigationActivity::class.java, intent).also { shell = it }.setup().get()
    }

    private var shell: ActivityController<BenefitsNavigationActivity>? = null

    /** The screen goes, and with it the camera, so that no frame of this test reaches the next. */
    @After
    fun closeTheShell() {
        shell?.pause()?.stop()?.destroy()
    }

    @Test
    fun scanACardToPreFillTheSignUp() {
        val shell = scan("CARD HOLDER\n4970 1012 3456 7893\nVALID THRU 03/27\n")
        idleUntil { shell.navController.currentDestination?.id == R.id.navigation_signup }

        assertEquals(R.id.navigation_signup, shell.navController.currentDestination!!.id)
        val web = shell.getCurrentFragment()!!.requireView().requireViewById<WebView>(R.id.signUpWebView)
        val token = Base64.encodeToString("||BenefitApplicationMobile|4970101234567893|0327|app.beneficiaire.example://accueil".toByteArray(), Base64.NO_WRAP)
        assertEquals("https://idp.example/idp-web/create-account/first-step/${Uri.encode(token)}/jaltebex",
            shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun aNumberThatFailsTheLuhnCheckIsNotTaken() {
        val shell = scan("4970 1012 3456 7894\nVALID THRU 03/27\n")
        repeat(30) { // three seconds of frames
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(100)
        }

        assertEquals(R.id.navigation_card_scan, shell.navController.currentDestination!!.id)
    }
}
