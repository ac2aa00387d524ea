package app.cse.news

import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import fr.telrador.benefits.common.model.cse.CseHit

class CseHitsPagedObserver(val fragment: NewsCseFragment) : (PagedList<CseHit>?) -> Unit {
    override fun invoke(pagedList: PagedList<CseHit>?) {
        val adapter = fragment.binding!!.run { (contentView as RecyclerView).adapter as CseHitPagedAdapter }
        // The adapter's differ shows the new list at once when nothing is shown yet, and diffs it
        // in the background otherwise.
        adapter.submitList(pagedList)

        // This runs on every delivery, including a null or repeated list, so a pull-to-refresh
        // always stops spinning.
        fragment.binding!!.run {
            (actionView as SwipeRefreshLayout).isRefreshing = false
        }
    }
}
