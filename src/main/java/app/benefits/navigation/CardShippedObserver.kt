package app.benefits.navigation

import android.os.Bundle
import fr.telrador.benefits.common.model.open.Card
import fr.telrador.benefits.ui.common.BenefitsNavigationActivity

/**
 * Observer on first user card.
 *
 * @param activity is the current Android activity.
 */
class CardShippedObserver(private val activity: BenefitsNavigationActivity) :
    (Card) -> Unit {
    override fun invoke(card: Card) {
        // Only a shipped card queues the PIN on-boarding; the tooltip listener is registered
        // either way.
        if (card.isShipped) {
            activity.navViewModel.enqueue(
                tag = "PIN_ON_BOARDING_NAV_TAG",
                task = NavBlock(2, PinOnBoardingNavigation(activity))
            )
        }

        // Bound to the activity lifecycle; registering again replaces the previous listener for
        // this key.
        activity.supportFragmentManager.setFragmentResultListener(
            "SHOW_PIN_ON_BOARDING_TOOLTIP_REQUEST_KEY",
            activity,
            tooltip
        )
    }

    /**
     * Handler for tooltip display task.
     */
    private val tooltip: (String, Bundle) -> Unit = { _: String, _: Bundle ->
        // The shell holds the cards tab's fragment in its nav host, not in a tagged container.
        activity.cardMenuFragment?.tooltip?.show()
    }
}
