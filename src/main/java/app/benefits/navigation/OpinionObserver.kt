package app.benefits.navigation

import fr.telrador.benefits.ui.common.BenefitsNavigationActivity

/**
 * Observer on user opinion request. Launch the user opinion request.
 *
 * @param activity is the current Android activity.
 */
class OpinionObserver(private val activity: BenefitsNavigationActivity) : (Boolean) -> Unit {
    override fun invoke(display: Boolean) {
        // False enqueues nothing; true queues the opinion request under a fixed tag, ignored while
        // it runs.
        if (display) {
            activity.navViewModel.enqueue(
                tag = "OPINION_REQUEST_NAV_TAG",
                task = NavBlock(2, OpinionRequestNavigator(activity))
            )
        }
    }
}
