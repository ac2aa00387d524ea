/*
 * Shows contribution items as fixed-width marketing views in a RecyclerView, spaced by an end
 * margin except after the last. ContributionDiffCallback compares an old and a new list for
 * DiffUtil: by id for identity and by equality for content.
 */
package app.wallet

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import fr.telrador.benefits.common.model.telrador.BimpliContributionItem
import fr.telrador.benefits.ui.dashboard.view.MarketingContentView

/**
 * [RecyclerView.Adapter] which displays [BimpliContributionItem]s.
 */
class BimpliContributionAdapter(private val itemWidth: Int, private val itemMargin: Int) : RecyclerView.Adapter<BimpliContributionAdapter.ContentViewHolder>() {

    /**
     * Read on every bind and count; assigning it does not notify the adapter, so the caller must
     * notify or dispatch a diff itself.
     */
    var items: List<BimpliContributionItem> = listOf()

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ContentViewHolder, position: Int) {
        val item = items[position]

        with(holder.marketingView) {
            bindItem(item)
        }

        (holder.marketingView.layoutParams as RecyclerView.LayoutParams).apply {
            // Set on each bind because recycled views keep old params: with 3 items, positions 0
            // and 1 get itemMargin and position 2 gets 0.
            marginEnd = if (position == items.size - 1) 0 else itemMargin
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentViewHolder {
        return ContentViewHolder(
            MarketingContentView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    // Overrides MATCH_PARENT so that every item takes the constructor's itemWidth.
                    width = itemWidth
                }
            }
        )
    }

    inner class ContentViewHolder(val marketingView: MarketingContentView) : RecyclerView.ViewHolder(marketingView)

    class ContributionDiffCallback(
        private val oldItems: List<BimpliContributionItem>,
        private val newItems: List<BimpliContributionItem>
    ) : DiffUtil.Callback() {

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) = oldItems[oldItemPosition].id == newItems[newItemPosition].id

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) = oldItems[oldItemPosition] == newItems[newItemPosition]

        override fun getNewListSize() = newItems.size

        override fun getOldListSize() = oldItems.size
    }
}
