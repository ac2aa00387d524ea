package app.benefits.navigation

import fr.telrador.benefits.R
import fr.telrador.benefits.ui.common.BenefitsNavigationActivity

/**
 * Navigation task for push notification process.
 *
 * @param activity is the current Android activity.
 */
class PushNotificationNavigation(
    private val activity: BenefitsNavigationActivity
) : () -> Unit {
    /**
     * Task implementation for the activity.
     */
    override fun invoke() {
        // Opens the push notification destination with no arguments and default navigation
        // options.
        activity.navController.navigate(R.id.navigation_push_notification, null, null)
    }
}
