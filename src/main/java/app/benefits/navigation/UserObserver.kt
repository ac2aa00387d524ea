/*
 * Reacts to each user update in two independent steps: registering push notifications when the
 * user has a subscriber id, and starting PIN onboarding checks for card holders. Subscription
 * happens at once unless notifications must be requested and are not yet accepted, in which case
 * the permission prompt is launched after a short delay.
 */
package app.benefits.navigation

import android.Manifest
import android.os.Handler
import android.os.Looper
import fr.telrador.benefits.common.model.open.User
import fr.telrador.benefits.ui.common.BenefitsNavigationActivity
import fr.telrador.benefits.ui.common.tools.hasPinOnBoardingShown
import fr.telrador.benefits.ui.common.tools.isPushNotificationAccepted
import fr.telrador.benefits.ui.common.tools.shouldRequestForPushNotification

/**
 * Observer on user data.
 *
 * @param activity is the current Android activity.
 */
class UserObserver(private val activity: BenefitsNavigationActivity) : (User) -> Unit {
    /**
     * Handler for push notification registration and pin on boarding.
     */
    override fun invoke(user: User) {
        // A user without a subscriber id gets neither a subscription nor a permission prompt.
        user.subscriberId?.let { id ->
            if (activity.shouldRequestForPushNotification()) {

                if (activity.isPushNotificationAccepted()) {
                    BenefitsNavigationActivity.subscribe(activity, id)
                } else {
                    // The launch runs on the main looper after 500 ms; if the launcher is null,
                    // nothing happens.
                    Handler(Looper.getMainLooper()).postDelayed(
                        {
                            activity.notificationsRequestLauncher?.launch(
                                Manifest.permission.POST_NOTIFICATIONS
                            )
                        },
                        500
                    )
                }
            } else {
                BenefitsNavigationActivity.subscribe(activity, id)
            }
        }

        // Only card holders who have not yet seen PIN onboarding load their first card.
        if (!activity.hasPinOnBoardingShown() && user.hasCard) {
            activity.cardViewModel.loadFirstCard()
            // The shipped-card check enqueues onboarding navigation; this observer is bound to the
            // activity's lifecycle.
            activity.cardViewModel.cardLiveData.observe(activity, CardShippedObserver(activity))
        }
    }
}
