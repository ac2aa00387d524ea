/*
 * Robolectric tests that seed the fake backend, sign in, start the navigation shell and then drive
 * its PIN and push prompts. Each test edits the backend's JSON before start, so the shell is built
 * on the edited state.
 */
package app.benefits.navigation

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.benefits.UserRepository
import app.ui.components.TooltipView
import com.salesforce.marketingcloud.MarketingCloudSdk
import fr.telrador.benefits.R
import fr.telrador.benefits.ui.cardmanager.CardManagerFragment
import fr.telrador.benefits.ui.common.BenefitsNavigationActivity
import fr.telrador.benefits.ui.common.tools.hasPinOnBoardingShown
import fr.telrador.benefits.ui.common.tools.isPushNotificationAccepted
import fr.telrador.benefits.ui.common.tools.shouldRequestForPushNotification
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testing.AppTest

/** What the shell offers a signed-in user once it has read them: the PIN onboarding, push notifications. */
class ShellPromptsTest : AppTest() {

    private lateinit var shell: BenefitsNavigationActivity

    /**
     * The cached user is awaited before the activity is built, so the shell starts with a
     * signed-in user already available.
     */
    private fun start() {
        signIn()
        await(koin<UserRepository>().getCachedAuthenticatedUser())
        shell = Robolectric.buildActivity(BenefitsNavigationActivity::class.java).setup().get()
    }

    /**
     * Waits through idleUntil until the shell's current destination has this id.
     */
    private fun at(destination: Int) = idleUntil { shell.navController.currentDestination?.id == destination }

    /** The view of the sheet on top. */
    private fun view(id: Int): View = shell.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
        .last().requireView().findViewById<View>(id)!!

    /**
     * Gives null when the container holds no TooltipView, and also when it holds more than one,
     * since singleOrNull returns null in both cases.
     */
    private fun tooltip() = shell.requireViewById<ViewGroup>(R.id.container).let { c -> (0 until c.childCount).map(c::getChildAt).filterIsInstance<TooltipView>().singleOrNull() }

    @Test
    fun aShippedCardOffersThePinThenPointsAtTheCardsTab() {
        // In this test, marking the main card as SHIPPED is what leads the shell to the PIN
        // onboarding.
        backend.state["api/holder/v1/holders/H-APZ-1/cards/main"]!!.asJsonObject.addProperty("status", "SHIPPED")
        start()
        at(R.id.navigation_pin_on_boarding)
        assertTrue(shell.hasPinOnBoardingShown())
        // Later: the tooltip on the Cards tab
        view(R.id.bt_cancel).performClick()
        // Cancelling the onboarding sheet brings up the tooltip only after idling, hence the wait.
        idleUntil { tooltip() != null }
        assertEquals("Your PIN code", tooltip()!!.requireViewById<TextView>(R.id.title_text).text.toString())
        // The highlighted tab opens the cards and the overlay goes
        val layers = shell.requireViewById<ViewGroup>(R.id.container).childCount
        // The child just below the top of the container is clicked, with the tooltip expected to
        // be the topmost layer.
        shell.requireViewById<ViewGroup>(R.id.container).getChildAt(layers - 2).performClick()
        idleUntil { shell.getCurrentFragment() is CardManagerFragment && tooltip() == null }
        assertNull(tooltip())
        assertEquals(R.id.navigation_card_manager, shell.navController.currentDestination?.id)
    }

    @Test
    fun allowPushNotificationsWhenAsked() {
        backend.state["api/user/v1/users/me"]!!.asJsonObject.addProperty("subscriberId", "SUB-1")
        start()
        at(R.id.navigation_push_notification)
        // Granted before the agree tap, unlike refusingThePermissionTurnsPushOff, where the
        // permission request is answered by hand.
        shadowOf(shell.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        view(R.id.bt_agree).performClick()
        idleUntil { shell.isPushNotificationAccepted() }
        assertTrue(shell.isPushNotificationAccepted())
        assertFalse(shell.shouldRequestForPushNotification())
        // Inside requestSdk's callback, checks the contact key taken from the backend's
        // subscriberId and that push ended up enabled.
        MarketingCloudSdk.requestSdk { assertEquals("SUB-1", it.contactKey); assertTrue(it.pushMessageManager.isPushEnabled) }
    }

    @Test
    fun refusingThePermissionTurnsPushOff() {
        backend.state["api/user/v1/users/me"]!!.asJsonObject.addProperty("subscriberId", "SUB-2")
        start()
        at(R.id.navigation_push_notification)
        view(R.id.bt_agree).performClick()
        // The system asks; the user refuses
        val request = shadowOf(shell).lastRequestedPermission
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions.single())
        // The denial is passed straight to the activity's result handler with the request code the
        // activity asked with.
        shell.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        idleUntil { !shell.shouldRequestForPushNotification() }
        assertFalse(shell.isPushNotificationAccepted())
        // Refusing leaves push disabled in the SDK, not only unaccepted in the app.
        MarketingCloudSdk.requestSdk { assertFalse(it.pushMessageManager.isPushEnabled) }
    }
}
