/*
 * Stores an opinion trigger for the signed-in user through its DAO, then starts the shell
 * activity, which counts that start as a use. The trigger's counter and first day decide whether
 * the invitation sheet opens. The tests then follow the sheets that open. Each flow ends by
 * re-reading the trigger from the repository to check opinionGiven or the counter. Sheets are
 * found as the last child fragment under the shell's fragments.
 */
package fr.telrador.benefits.ui.opinion

import android.view.View
import android.widget.EditText
import app.benefits.OpinionTriggerRepository
import app.benefits.UserRepository
import fr.telrador.benefits.R
import fr.telrador.benefits.common.model.open.OpinionTrigger
import fr.telrador.benefits.ui.common.BenefitsNavigationActivity
import fr.telrador.benefits.ui.dashboard.DashboardFragment
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.LocalDate
import testing.AppTest

/** The invitation to give an opinion of the app, which the shell queues when the trigger's rules say so. */
class OpinionTest : AppTest() {

    private lateinit var shell: BenefitsNavigationActivity

    /**
     * Resolved from koin on each read rather than kept.
     */
    private val triggers get() = koin<OpinionTriggerRepository>()

    /**
     * defer calls loadTrigger at each subscription, so every call reads the stored trigger afresh,
     * which lets the waits below poll it.
     */
    private fun trigger(): OpinionTrigger = await(Single.defer { triggers.loadTrigger().toSingle() })

    /** Stores the user's trigger, then starts the shell, which counts this use. */
    private fun start(trigger: (String) -> OpinionTrigger) {
        signIn()
        val user = await(koin<UserRepository>().getCachedAuthenticatedUser())
        // The trigger is built from the cached user's id and stored before the shell is built, so
        // the shell's start counts against it.
        await(Single.fromCallable { triggers.opinionTriggerDao.addVarargs(trigger(user.id)) })
        shell = Robolectric.buildActivity(BenefitsNavigationActivity::class.java).setup().get()
        idleUntil { (shell.getCurrentFragment() as? DashboardFragment) != null }
    }

    private fun at(destination: Int) = idleUntil { shell.navController.currentDestination?.id == destination }

    /** The view of the sheet on top. */
    private fun view(id: Int): View = shell.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
        .last().requireView().findViewById<View>(id)!!

    @Test
    fun tellWhatCouldBeBetter() {
        // Six uses since ten days ago: the seventh start invites the user
        start { OpinionTrigger(it, appUsageCounter = 6, appUsageFirstDay = LocalDate.now().minusDays(10)) }
        at(R.id.navigation_opinion_request_bottom_sheet)
        view(R.id.button_view).performClick()
        at(R.id.navigation_opinion_contact_bottom_sheet)
        // Send stays disabled while the text is empty.
        assertFalse(view(R.id.bt_send).isEnabled)
        (view(R.id.tie_contact) as EditText).setText("More recipes, please")
        view(R.id.bt_send).performClick()
        at(R.id.navigation_opinion_confirm_bottom_sheet)
        // The most recent request whose path ends in contactRequests is the one this send
        // produced.
        val sent = backend.calls.last { it.path.endsWith("contactRequests") }
        assertTrue(sent.body, sent.path.contains("/products/APZ/") && sent.body.contains("More recipes, please"))
        // Asked once: the opinion counts as given, once the dismissed invitation has saved it
        idleUntil { trigger().opinionGiven }
        assertTrue(trigger().opinionGiven)
    }

    @Test
    fun rateTheAppOnTheStorePage() {
        start { OpinionTrigger(it, appUsageCounter = 6, appUsageFirstDay = LocalDate.now().minusDays(10)) }
        at(R.id.navigation_opinion_request_bottom_sheet)
        view(R.id.label_view).performClick()
        idleUntil { shadowOf(shell.application).peekNextStartedActivity() != null }
        // Rating opens the store page as an outside activity; only the host of its address is
        // checked.
        assertEquals("play.google.com", shadowOf(shell.application).nextStartedActivity.data!!.host)
        idleUntil { trigger().opinionGiven }
        assertTrue(trigger().opinionGiven)
    }

    @Test
    fun aFreshUserIsNotInvited() {
        start { OpinionTrigger(it, appUsageCounter = 1) }
        // The start raises the counter from 1 to 2. Two uses are too few for the invitation, so
        // the shell stays on the dashboard.
        idleUntil { trigger().appUsageCounter == 2 }
        assertEquals(R.id.navigation_dashboard, shell.navController.currentDestination?.id)
        assertFalse(trigger().opinionGiven)
    }
}
