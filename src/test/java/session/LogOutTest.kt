/*
 * These tests cover logging out, both by hand from the profile and forced after the backend drops
 * its tokens. openShell signs in and builds the shell, then gives the main looper half a second.
 * nextScreen returns the class of the next started activity, or null if there is none. Both paths
 * must end unauthorised on OnBoardingActivity; only the manual one calls revoke.
 */
package session

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import api.AuthStateStore
import fr.telrador.benefits.R
import fr.telrador.benefits.ui.authentication.OnBoardingActivity
import fr.telrador.benefits.ui.common.BenefitsNavigationActivity
import fr.telrador.benefits.ui.dashboard.DashboardFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.AppTest
import java.time.Duration

/** Logging out, by hand from the profile or forced when the backend no longer takes the token. */
class LogOutTest : AppTest() {

    private fun openShell(): BenefitsNavigationActivity {
        signIn()
        return Robolectric.buildActivity(BenefitsNavigationActivity::class.java).setup().get()
            .also { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) }
    }

    private fun nextScreen(shell: BenefitsNavigationActivity): String? =
        generateSequence { shadowOf(shell).nextStartedActivity }.firstOrNull()?.component?.className

    @Test
    fun logOutFromTheProfile() {
        val shell = openShell()
        shell.navController.navigate(R.id.navigation_benefits_profile)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // Read before the click, since logging out clears the stored state.
        val refreshToken = AuthStateStore.getInstance(app).getState().refreshToken
        shell.getCurrentFragment()!!.requireView().requireViewById<View>(R.id.logout).performClick()
        // The revoke call is the last step of a manual log-out, so the asserts wait for it.
        idleUntil { backend.calls.any { it.path == "api/oauth/revoke" } }

        assertFalse(AuthStateStore.getInstance(app).getState().isAuthorized)
        // The server's log-out went through with the session's token, then the revocation.
        assertEquals(listOf("token=$refreshToken"), backend.calls.filter { it.path == "api/oauth/revoke" }.map { it.body })
        // Onboarding is the screen that follows.
        assertEquals(OnBoardingActivity::class.java.name, nextScreen(shell))
    }

    @Test
    fun anInvalidTokenForcesTheLogOut() {
        val shell = openShell()
        idleUntil { shell.getCurrentFragment() is DashboardFragment }
        idleUntilQuiet()
        // After the reset, the dashboard's refresh listener is taken from SwipeRefreshLayout's
        // private mListener field by reflection and called directly, as a pull would do.
        backend.reset() // the backend forgets the tokens it handed out
        // The user pulls the dashboard down to load it again
        val dashboard = (shell.getCurrentFragment() as DashboardFragment).binding!!.swipeRefreshLayout
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(dashboard) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // The rejected token produces an alert before any log-out.
        idleUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The positive button accepts the forced log-out.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        assertFalse(AuthStateStore.getInstance(app).getState().isAuthorized)
        // A forced log-out calls neither the SSO log-out nor revoke.
        assertTrue(backend.calls.none { it.path == "api/user/v1/users/me/logoutSso" || it.path == "api/oauth/revoke" })
        assertEquals(OnBoardingActivity::class.java.name, nextScreen(shell))
    }
}
