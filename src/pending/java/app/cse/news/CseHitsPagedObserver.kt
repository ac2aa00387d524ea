package app.cse.news

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import fr.telrador.benefits.common.model.cse.CseHit

class CseHitsPagedObserver(val fragment: NewsCseFragment) : (m1.i_2<CseHit>?) -> Unit {
    override fun invoke(pagedList: m1.i_2<CseHit>?) {
        val adapter = fragment.binding!!.run { (contentView as RecyclerView).adapter as CseHitsPagingAdapter }
        val differ = adapter.c

        // Hands the new list to the adapter's differ: direct swap when nothing is shown yet, background diff otherwise
        if (pagedList != null) {
            // Only the first list sets the contiguity flag. Every later list must match it, or the
            // call throws.
            if (differ.e == null && differ.f == null) {
                differ.d = pagedList.m()
            } else if (pagedList.m() != differ.d) {
                throw IllegalArgumentException("AsyncPagedListDiffer cannot handle both contiguous and non-contiguous lists.")
            }
        }
        // The counter goes up on every call, even when the same list arrives again, and is handed
        // to the background diff task.
        val generation = ++differ.g
        val current = differ.e
        if (pagedList !== current) {
            val snapshot = differ.f
            val previous = snapshot ?: current
            if (pagedList == null) {
                // The count is the current list's size, else the snapshot's size, else zero.
                val removedCount = current?.size ?: (snapshot?.size ?: 0)
                val currentList = differ.e
                if (currentList != null) {
                    currentList.C(differ.h)
                    differ.e = null
                } else if (differ.f != null) {
                    differ.f = null
                }
                differ.a.a(0, removedCount)
                differ.a(previous, null, null)
            } else if (current == null && snapshot == null) {
                differ.e = pagedList
                pagedList.b(null, differ.h)
                differ.a.c(0, pagedList.size)
                differ.a(null, pagedList, null)
            } else {
                // The current list is frozen into a snapshot first, so the diff below always
                // starts from snapshot state.
                if (current != null) {
                    current.C(differ.h)
                    val currentList = differ.e
                    differ.f = if (!currentList.q()) m1.o_2(currentList) else currentList
                    differ.e = null
                }
                val previousSnapshot = differ.f
                if (previousSnapshot == null || differ.e != null) {
                    throw IllegalStateException("must be in snapshot state to diff")
                }
                val newSnapshot = if (pagedList.q()) pagedList else m1.o_2(pagedList)
                differ.b.a.execute(m1.b_2(differ, previousSnapshot, newSnapshot, generation, pagedList))
            }
        }

        // This runs on every delivery, including a null or repeated list, so a pull-to-refresh
        // always stops spinning.
        fragment.binding!!.run {
            (actionView as SwipeRefreshLayout).isRefreshing = false
        }
    }
}
