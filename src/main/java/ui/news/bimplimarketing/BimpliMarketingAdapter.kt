/*
 * Shows BimpliContributionItem entries as news cards in a RecyclerView and passes a tapped card's
 * item to the click callback. submitNews swaps in a new list and lets NewsDiffCallback and
 * DiffUtil report only the positions that changed. onCreateViewHolder inflates and pads each card,
 * and onBindViewHolder fills it from the item at its position. When fixedWidth is set, every card
 * gets that width, extra horizontal padding and a two-line title; otherwise it gets extra vertical
 * padding.
 */
package ui.news.bimplimarketing

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import com.google.android.material.textview.MaterialTextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListItemBinding
import app.codec.DateFormats
import fr.telrador.benefits.R.dimen as Dimens
import fr.telrador.benefits.R.string as StringIds
import fr.telrador.benefits.common.model.telrador.BimpliContributionItem
import fr.telrador.benefits.ui.common.tools.load
import fr.telrador.benefits.ui.common.tools.setHtmlText
import fr.telrador.benefits.ui.common.tools.setPaddingBottom
import fr.telrador.benefits.ui.common.tools.setPaddingEnd
import fr.telrador.benefits.ui.common.tools.setPaddingStart
import fr.telrador.benefits.ui.common.tools.setPaddingTop

/**
 * fixedWidth, when not null, is written straight into the card's layout params as a width in
 * pixels; null keeps the inflated width and picks the vertical-padding style.
 */
class BimpliMarketingAdapter(
    private val fixedWidth: Int? = null,
    private val clickListener: (BimpliContributionItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts empty, so the list shows nothing until submitNews runs; it is swapped as a whole and
     * never changed in place.
     */
    private var items: List<BimpliContributionItem> = emptyList()

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates NewsViewHolder.
        val newsViewHolder = holder as NewsViewHolder
        val newsItem = items[position]

        with(newsViewHolder.binding) {
            val context = root.context
            with(titleView as MaterialTextView) {
                setHtmlText(newsItem.secondaryTitle)
                if (fixedWidth != null) {
                    setLines(2)
                    ellipsize = TextUtils.TruncateAt.END
                }
            }
            (typeView as MaterialTextView).text = newsItem.title
            // With no releaseDate the text is set to null, so a reused card shows no old date;
            // otherwise the day, full month name and four-digit year go into the
            // marketing_news_date string.
            dateView.text = newsItem.releaseDate?.let {
                context.getString(StringIds.marketing_news_date, DateFormats.format("dd MMMM yyyy", it))
            }
            (imageView as ImageView).setImageDrawable(null)
            newsItem.pictureLink?.let { (imageView as ImageView).load(it) }

            // The listener captures this bind's item, and each rebind replaces it.
            cardView.setOnClickListener {
                clickListener(newsItem)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val newsItemBinding = ListItemBinding.inflateNews(
            LayoutInflater.from(parent.context), parent as RecyclerView
        )
        // The dimension is truncated to whole pixels.
        val padding = parent.resources.getDimension(Dimens.jaltebex_news_item_padding).toInt()
        newsItemBinding.root.apply {
            if (fixedWidth != null) {
                layoutParams = layoutParams.apply {
                    width = fixedWidth
                }
                // Padding is added to what the layout already has; for example, 8 from the layout
                // plus a 16 dimension gives 24.
                setPaddingEnd(paddingEnd + padding)
                setPaddingStart(paddingStart + padding)
            } else {
                setPaddingBottom(paddingBottom + padding)
                setPaddingTop(paddingTop + padding)
            }
        }

        return NewsViewHolder(newsItemBinding)
    }

    /**
     * The diff runs on the calling thread against the current list; items must be replaced before
     * dispatching, because the rebinds it triggers read from items.
     */
    fun submitNews(news: List<BimpliContributionItem>) {
        val newsDiffResult =
            DiffUtil.calculateDiff(NewsDiffCallback(items, news))
        items = news
        newsDiffResult.dispatchUpdatesTo(this)
    }

    inner class NewsViewHolder(val binding: ListItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    class NewsDiffCallback(
        private val oldList: List<BimpliContributionItem>,
        private val newList: List<BimpliContributionItem>
    ) : DiffUtil.Callback() {
        /**
         * Items with the same id count as the same row, so a changed item is updated in place
         * rather than removed and inserted.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].id == newList[newItemPosition].id
        }

        /**
         * Uses the item's equals; a difference here rebinds that position.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun getOldListSize(): Int {
            return oldList.size
        }
    }
}
