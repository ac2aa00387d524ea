/*
 * Drives the mobility card from the dashboard of a signed-in shell activity. The first tap must
 * pass through the three-page onboarding before the hub opens. A later tap goes straight to the
 * hub, and a tutorial replayed from the hub returns to that same hub, so one back press reaches
 * the dashboard. The shell field is set by the test when it starts the activity, and the helpers
 * read it, so they may only run after that. Each step waits with idleUntil on the navigation
 * controller's current destination before it touches views.
 */
package fr.telrador.benefits.ui.mobility

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.benefits.UserRepository
import fr.telrador.benefits.R
import fr.telrador.benefits.ui.common.BenefitsNavigationActivity
import fr.telrador.benefits.ui.dashboard.DashboardFragment
import fr.telrador.benefits.common.model.MobilityCard
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import testing.AppTest

/** The mobility product: its onboarding the first time, then its hub. */
class MobilityTest : AppTest() {

    /**
     * Assigned in the test before any helper runs; reading it earlier throws, as it is lateinit.
     */
    private lateinit var shell: BenefitsNavigationActivity

    /**
     * Null while the graph has no current destination, so the waits that compare it to an id
     * simply keep waiting.
     */
    private fun destination() = shell.navController.currentDestination?.id

    private fun tapMobilityCard() {
        val dashboard = shell.getCurrentFragment() as DashboardFragment
        // Finds the card by its type rather than by a fixed slot. indexOfFirst gives -1 when no
        // mobility card is listed, which is why each caller first waits for one.
        val position = dashboard.cardsAdapter.items.indexOfFirst { it is MobilityCard }
        // A view holder exists only once the list has laid that row out, hence the !!.
        shell.requireViewById<RecyclerView>(R.id.rv_cards).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    private fun finishOnboarding() {
        val pager = shell.requireViewById<ViewPager2>(R.id.view_pager)
        assertEquals(3, pager.adapter!!.itemCount)
        // Page indexes start at 0: the first click must reach page 1 and the second page 2, the
        // last of the three. Each wait lets the pager settle before the next click.
        repeat(2) { page -> shell.requireViewById<View>(R.id.bt_next).performClick(); idleUntil { pager.currentItem == page + 1 } }
        assertEquals(View.VISIBLE, shell.requireViewById<View>(R.id.bt_last_page).visibility)
        shell.requireViewById<View>(R.id.bt_last_page).performClick()
    }

    @Test
    fun openTheMobilityProductThroughItsOnboarding() {
        signIn()
        await(koin<UserRepository>().getCachedAuthenticatedUser())
        shell = Robolectric.buildActivity(BenefitsNavigationActivity::class.java).setup().get()
        idleUntil { (shell.getCurrentFragment() as? DashboardFragment)?.cardsAdapter?.items?.any { it is MobilityCard } == true }
        tapMobilityCard()
        idleUntil { destination() == R.id.navigation_mobility_on_boarding }
        // Three pages; the last one's button ends the onboarding and opens the hub
        finishOnboarding()
        idleUntil { destination() == R.id.navigation_mobility_hub }
        // findViewById with ?. because the balance view may not exist yet while the hub is being
        // built.
        idleUntil { shell.findViewById<TextView>(R.id.tv_total_balance)?.isShown == true }
        assertEquals("0", shell.requireViewById<TextView>(R.id.tv_total_balance).text.toString())
        assertEquals("My mobility", shell.requireViewById<TextView>(R.id.balance_title).text.toString())
        assertEquals(View.VISIBLE, shell.requireViewById<View>(R.id.recharge_liberty_plus).visibility)
        // The onboarding was seen: the card now opens the hub straight away
        shell.onBackPressedDispatcher.onBackPressed()
        idleUntil { destination() == R.id.navigation_dashboard }
        idleUntil { (shell.getCurrentFragment() as? DashboardFragment)?.cardsAdapter?.items?.any { it is MobilityCard } == true }
        tapMobilityCard()
        idleUntil { destination() == R.id.navigation_mobility_hub }
        assertEquals(R.id.navigation_mobility_hub, destination())
        // The tutorial replayed from the hub ends on that hub: back then leaves it for the dashboard
        shell.requireViewById<View>(R.id.bt_replay_tutorial).performClick()
        idleUntil { destination() == R.id.navigation_mobility_on_boarding }
        finishOnboarding()
        idleUntil { destination() == R.id.navigation_mobility_hub }
        shell.onBackPressedDispatcher.onBackPressed()
        idleUntil { destination() == R.id.navigation_dashboard }
        assertEquals(R.id.navigation_dashboard, destination())
    }
}
