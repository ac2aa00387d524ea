package app.benefits.navigation

import fr.telrador.benefits.R
import fr.telrador.benefits.ui.common.BenefitsNavigationActivity

/**
 * Navigation task for Pin on boarding process.
 *
 * @param activity is the current Android activity.
 */
class PinOnBoardingNavigation(
    private val activity: BenefitsNavigationActivity
) : () -> Unit {
    /**
     * Task implementation for the activity.
     */
    override fun invoke() {
        // Opens the PIN on-boarding destination with no arguments and default options.
        activity.navController.navigate(R.id.navigation_pin_on_boarding, null, null)
    }
}
