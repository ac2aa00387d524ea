/*
 * These tests drive AuthenticationActivity through AppAuth's code flow. installBrowser registers a
 * package and a resolve entry that AppAuth accepts as a browser. signInWith starts the screen,
 * captures the authorisation request sent to that browser, reads the request's state, writes it
 * into the reply and delivers the reply as the activity result. The tests then check three
 * outcomes: a full sign-in, several rejected redirects, and the error dialog when no browser is
 * installed.
 */
package fr.telrador.benefits.ui.unauthenticated

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import api.AuthStateStore
import fr.telrador.benefits.common.dao.common.CacheDatabase
import fr.telrador.benefits.ui.phonemandatory.PhoneMandatoryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.AppTest

/** Signing in: AppAuth's authorisation code flow, the browser's part answered by the test. */
class SignInTest : AppTest() {

    /** A browser on the device, as AppAuth looks for one. */
    private fun installBrowser() {
        // An http view intent with an empty host; this is the query the resolve entry below
        // answers.
        val browse = Intent(Intent.ACTION_VIEW, Uri.fromParts("http", "", null))
            .addCategory(Intent.CATEGORY_BROWSABLE)
        // The package gets one signature, since signatures are part of what a browser match reads.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.android.chrome"
            @Suppress("DEPRECATION")
            signatures = arrayOf(Signature("00"))
        })
        // Ties the view query to the package's Browser activity, with a filter accepting both http
        // and https.
        shadowOf(app.packageManager).addResolveInfoForIntent(browse, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.android.chrome"; name = "Browser" }
            filter = IntentFilter(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_BROWSABLE)
                addDataScheme("http")
                addDataScheme("https")
            }
        })
    }

    /**
     * Starts the sign-in screen and answers the browser's request with the given result, whose
     * "STATE" stands for the state that the request's address carries.
     */
    private fun signInWith(result: Intent?): AuthenticationActivity {
        // Creates the cache database before the screen starts, as StartApp's signIn also does
        // before saving tokens.
        koin<CacheDatabase>().openHelper.writableDatabase
        installBrowser()
        val screen = Robolectric.buildActivity(AuthenticationActivity::class.java).setup().get()
        // The authorisation request launched for a result, which is answered below.
        val browser = shadowOf(screen).nextStartedActivityForResult
        // Drops the browser's plain start from the queue, so that later nextStartedActivity checks
        // only see what the sign-in starts.
        shadowOf(screen).nextStartedActivity // the browser's
        @Suppress("DEPRECATION")
        val state = browser.intent.getParcelableExtra<Intent>("authIntent")!!.data!!.getQueryParameter("state")!!
        result?.data?.let { result.data = Uri.parse(it.toString().replace("STATE", state)) }
        // Always delivered as RESULT_OK, so the rejections come from the data alone.
        shadowOf(screen).receiveResult(browser.intent, Activity.RESULT_OK, result)
        return screen
    }

    @Test
    fun signInThroughTheBrowser() {
        val screen = signInWith(Intent().setData(Uri.parse("benefits://accueil?code=abc&state=STATE")))
        idleUntil { AuthStateStore.getInstance(app).getState().isAuthorized }
        // Waits until sign-in has moved on to another activity.
        idleUntil { shadowOf(screen).peekNextStartedActivity() != null }

        assertTrue(AuthStateStore.getInstance(app).getState().isAuthorized)
        // With the request's code verifier
        assertTrue(backend.calls.any { it.path == "api/oauth/token" && "code=abc" in it.body && "code_verifier=" in it.body })
        // Once the tokens are issued, the employee is fetched.
        assertTrue(backend.calls.any { it.path.startsWith("api/employee/v1/employees/") })
        // On to the home shell through the mandatory mobile number's check
        assertEquals(PhoneMandatoryActivity::class.java.name,
            shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun aRedirectWithoutCodeOrDataSignsNoOneIn() {
        // Nor one whose state isn't the request's
        for (result in listOf(Intent().setData(Uri.parse("benefits://accueil?error=access_denied")), Intent(), null,
                Intent().setData(Uri.parse("benefits://accueil?code=abc&state=other")))) {
            // Four replies are tried in turn: an error redirect, an empty intent, no intent, and a
            // code with a foreign state.
            val screen = signInWith(result)
            // Gives a token call the chance to happen; the asserts then expect that none was made.
            idleUntil(2) { backend.calls.any { it.path == "api/oauth/token" } }
            assertFalse(AuthStateStore.getInstance(app).getState().isAuthorized)
            assertNull(shadowOf(screen).nextStartedActivity)
        }
        // Checked across all four replies: none of them reaches the token endpoint.
        assertTrue(backend.calls.none { it.path == "api/oauth/token" })
    }

    @Test
    fun withoutABrowserTheErrorDialogShows() {
        // Here no browser is installed, so AppAuth finds nothing to open.
        val screen = Robolectric.buildActivity(AuthenticationActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        // The screen stays open behind its dialog.
        assertFalse(screen.isFinishing)
    }
}
