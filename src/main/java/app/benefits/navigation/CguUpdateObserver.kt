package app.benefits.navigation

import app.benefits.UserRepository
import fr.telrador.benefits.ui.common.BenefitsNavigationActivity

/**
 * Observer on plans CGU update data.
 *
 * @param activity is the current Android activity.
 */
class CguUpdateObserver(private val activity: BenefitsNavigationActivity) :
    (List<UserRepository.UserPlan>) -> Unit {
    override fun invoke(cguTypes: List<UserRepository.UserPlan>) {
        // Fixed tag: a repeated emission replaces the pending CGU task, or is ignored while it
        // runs.
        activity.navViewModel.enqueue(
            "CGU_UPDATE_NAV_TAG",
            NavBlock(2, CguUpdateNavigation(activity, cguTypes = cguTypes))
        )
    }
}
