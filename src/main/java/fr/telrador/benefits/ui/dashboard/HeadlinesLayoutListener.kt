/*
 * Runs once the swipe-refresh layout has been measured. It sets up a horizontal headlines list
 * sized from the layout width, starts observing headline banners, and may open the FAQ a single
 * time.
 */
package fr.telrador.benefits.ui.dashboard

import android.content.Context
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import fr.telrador.benefits.ui.common.tools.navigateToFaq
import fr.telrador.benefits.R.dimen as Dimens
import app.wallet.BimpliContributionAdapter as DashboardHeadlinesAdapter

class HeadlinesLayoutListener(
    private val layout: SwipeRefreshLayout,
    private val fragment: DashboardFragment,
    context: Context
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Unregisters itself first, so later layout passes do not rebuild the adapter or add more
        // observers.
        layout.viewTreeObserver.removeOnGlobalLayoutListener(this)

        val rvHeadlines = fragment.binding!!.rvHeadlines

        // The adapter receives 80% of the measured layout width, e.g. 1080 px gives 864. This
        // needs a measured width, which is why the work waits for layout.
        val peekWidth = (layout.width * 0.8).toInt()
        val paddingEnd = rvHeadlines.resources.getDimension(Dimens.dashboard_headline_padding_end).toInt()

        rvHeadlines.layoutManager =
            LinearLayoutManager(rvHeadlines.context, LinearLayoutManager.HORIZONTAL, false)
        rvHeadlines.adapter = DashboardHeadlinesAdapter(peekWidth, paddingEnd)

        // The adapter must already be set, because HeadlinesObserver casts rvHeadlines.adapter to
        // the headlines adapter.
        fragment.contributionsViewModel.headlineBanners.observe(
            fragment.viewLifecycleOwner,
            HeadlinesObserver(fragment)
        )

        // Setting hasNavigated makes the FAQ target open at most once.
        if (fragment.navigationTarget == "FAQ" && !fragment.hasNavigated) {
            fragment.hasNavigated = true
            fragment.navigateToFaq()
        }
    }
}
