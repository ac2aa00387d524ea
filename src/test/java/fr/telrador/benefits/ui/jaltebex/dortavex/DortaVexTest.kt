package fr.telrador.benefits.ui.jaltebex.dortavex

import android.view.View
import android.widget.TextView
import app.benefits.UserRepository
import fr.telrador.benefits.R
import fr.telrador.benefits.ui.common.BenefitsNavigationActivity
import fr.telrador.benefits.ui.dashboard.DashboardFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import testing.AppTest

/** Bimpli Plus, the top-up from the user's own bank card. */
class DortaVexTest : AppTest() {

    @Test
    fun discoverTheOffer() {
        signIn()
        await(koin<UserRepository>().getCachedAuthenticatedUser())
        val shell = Robolectric.buildActivity(BenefitsNavigationActivity::class.java).setup().get()
        idleUntil { (shell.getCurrentFragment() as? DashboardFragment) != null && shell.findViewById<TextView>(R.id.tv_total_balance_amount)?.text?.toString() == "85.50" }
        shell.requireViewById<View>(R.id.dabv_balance).performClick()
        idleUntil { shell.navController.currentDestination?.id == R.id.navigation_jaltebex_hub }
        // The meal card has no Bimpli Plus payment: its button offers it
        val offer = shell.requireViewById<View>(R.id.bt_dorta_vex)
        idleUntil { offer.isShown }
        assertEquals(View.VISIBLE, offer.visibility)
        offer.performClick()
        idleUntil { shell.navController.currentDestination?.id == R.id.navigation_bimpli_plus_teasing }
        assertEquals(R.id.navigation_bimpli_plus_teasing, shell.navController.currentDestination?.id)
    }
}
