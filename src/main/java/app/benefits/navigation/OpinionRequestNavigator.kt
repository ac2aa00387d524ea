package app.benefits.navigation

import app.resources.ResourceIds
import fr.telrador.benefits.ui.common.BenefitsNavigationActivity

/**
 * Navigates to the opinion request bottom sheet
 * @param activity the activity owning the navigation controller
 */
class OpinionRequestNavigator(
    private val activity: BenefitsNavigationActivity
) : () -> Unit {
    /**
     * The activity's navController must already be initialized. No check is made here.
     */
    override operator fun invoke() {
        activity.navController.navigate(
            ResourceIds.navigation_opinion_request_bottom_sheet
        )
    }
}
