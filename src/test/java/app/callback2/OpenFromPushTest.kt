package app.callback2

import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import com.salesforce.marketingcloud.notifications.NotificationMessage
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import fr.telrador.benefits.R
import fr.telrador.benefits.ui.common.BenefitsNavigationActivity
import fr.telrador.benefits.ui.splashscreen.SplashScreenActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testing.AppTest
import java.time.Duration

/** A push message, shown through the app's providers, opens the app on the screen that it names. */
class OpenFromPushTest : AppTest() {

    /** The Marketing Cloud stand-in shows the message; returns what tapping its notification starts. */
    private fun tap(url: String): Intent {
        val id = SFMCSdk.deliver(NotificationMessage("News for you", url))
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(id)
        assertEquals("benefits", notification.channelId)
        return shadowOf(notification.contentIntent).savedIntent
    }

    /** From the splash screen to the shell, as the tap starts them. */
    private fun open(url: String): BenefitsNavigationActivity {
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java, tap(url)).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600))
        var next = shadowOf(splash).nextStartedActivity
        // Through the screens that a start passes (the mandatory number's check), the tag handed on
        while (next.component!!.className != BenefitsNavigationActivity::class.java.name) {
            val step = Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(Activity::class.java), next).setup().get()
            idleUntil { shadowOf(step).peekNextStartedActivity() != null }
            next = shadowOf(step).nextStartedActivity
        }
        return Robolectric.buildActivity(BenefitsNavigationActivity::class.java, next).setup().get()
    }

    @Test
    fun theHelpPagesFromTheirPush() {
        signIn()
        val shell = open("app.beneficiaire.jaltebex://FAQ")
        idleUntil { shell.navController.currentDestination?.id == R.id.navigation_faq }
        assertEquals(R.id.navigation_faq, shell.navController.currentDestination?.id)
    }

    @Test
    fun theGuestClubFromEitherOfItsPushes() {
        signIn()
        for (tag in listOf("guest.club", "bonsplans")) {
            open("app.beneficiaire.jaltebex://$tag")
            idleUntil { shadowOf(app).peekNextStartedActivity()?.action == Intent.ACTION_VIEW }
            assertEquals("club.example.com", shadowOf(app).nextStartedActivity.data!!.host)
        }
    }

    @Test
    fun aWebAddressOpensInItsViewer() {
        val intent = tap("https://www.example.com/offers/spring")
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://www.example.com/offers/spring", intent.dataString)
        // Anything else is the app's dashboard
        assertTrue(tap("app.beneficiaire.jaltebex://unknown").getIntExtra("navigation_id", 0) == R.id.navigation_dashboard)
    }
}
