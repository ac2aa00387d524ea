package app.wallet

import fr.telrador.benefits.ui.dashboard.DashboardFragment
import app.product.AccountWithCard

/**
 * Called when the account with its card is available
 */
internal class ContributionObserver(
    private val fragment: DashboardFragment
) : (AccountWithCard) -> Unit {

    /**
     * Runs on every emission. The account view is bound before the card is shown.
     */
    override fun invoke(it: AccountWithCard) {
        fragment.binding!!.cvJaltebex.bindAccount(it)
        fragment.handleCardUpdate(it.card)
    }
}
