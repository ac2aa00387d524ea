/*
 * Shows or hides the dashboard's marketing card and its section title, depending on whether a
 * marketing item arrives; a null item hides both.
 */
package fr.telrador.benefits.ui.dashboard

import android.view.View
import fr.telrador.benefits.common.model.telrador.BimpliContributionItem

class BimpliMarketingObserver(private val fragment: DashboardFragment) : (BimpliContributionItem?) -> Unit {

    override fun invoke(marketingMessage: BimpliContributionItem?) {
        // Every access asserts that binding is non-null, so this must only run while the
        // fragment's view exists.
        if (marketingMessage != null) {
            // The item is bound before the card is made visible, so the card appears with the new
            // content.
            fragment.binding!!.marketingCard.bindItem(marketingMessage)
            fragment.binding!!.cseDashboardTitle.visibility = View.VISIBLE
            fragment.binding!!.marketingCard.visibility = View.VISIBLE
        } else {
            fragment.binding!!.cseDashboardTitle.visibility = View.GONE
            fragment.binding!!.marketingCard.visibility = View.GONE
        }
    }
}
