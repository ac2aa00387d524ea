/*
 * Updates the headlines strip from a new banner list. It toggles the list and its title, then
 * diffs the old items against the new ones so the adapter receives granular change events.
 */
package fr.telrador.benefits.ui.dashboard

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import fr.telrador.benefits.common.model.telrador.BimpliContributionItem
import app.wallet.BimpliContributionAdapter as DashboardHeadlinesAdapter

class HeadlinesObserver(private val fragment: DashboardFragment) : (List<BimpliContributionItem>) -> Unit {

    override fun invoke(headlineBanners: List<BimpliContributionItem>) {
        // An empty list hides both views but still goes through the diff, which clears the old
        // items from the adapter.
        if (headlineBanners.isNotEmpty()) {
            fragment.binding!!.rvHeadlines.visibility = View.VISIBLE
            fragment.binding!!.headlines.visibility = View.VISIBLE
        } else {
            fragment.binding!!.rvHeadlines.visibility = View.GONE
            fragment.binding!!.headlines.visibility = View.GONE
        }

        val adapter = fragment.binding!!.rvHeadlines.adapter as DashboardHeadlinesAdapter
        val diffResult = DiffUtil.calculateDiff(
            DashboardHeadlinesAdapter.ContributionDiffCallback(
                adapter.items,
                headlineBanners
            )
        )
        // The diff was computed against adapter.items before they are replaced. Swapping first
        // would compare the new list with itself and dispatch no changes.
        adapter.items = headlineBanners
        diffResult.dispatchUpdatesTo(adapter)
    }
}
