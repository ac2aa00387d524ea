/*
 * Shows items as rows of a fixed icon and text, bolding the parts that match a search query.
 * Callers set the query with updateQuery, then pass the list to submitItems, which either diffs
 * old and new lists or redraws all rows; binding reads the current query and list, and a click
 * reports the position, text and item.
 */
package app.ui.components

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil
import android.widget.ImageView
import android.widget.TextView


import res.R

class IconTextAdapter<T>(
    private val context: Context?,
    private val itemLayoutRes: Int,
    private val format: (T) -> String,
    private val useDiffUtil: Boolean,
    private val onItemClick: ((Int, String, T) -> Unit)?
) : RecyclerView.Adapter<IconTextAdapter.IconTextViewHolder>() {

    /**
     * Same as the main constructor with useDiffUtil set to true.
     */
    constructor(
        context: Context?,
        itemLayoutRes: Int,
        format: (T) -> String,
        onItemClick: ((Int, String, T) -> Unit)?
    ) : this(context, itemLayoutRes, format, true, onItemClick)

    private var items: List<T> = emptyList()
    private var currentQuery: String = ""
    private var previousQuery: String = ""

    override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int): IconTextViewHolder {
        // The row layout is fixed; itemLayoutRes only serves as the image resource set at the end
        // of binding.
        val view = LayoutInflater.from(context).inflate(R.layout.item_icon_with_text, parent, false)
        return IconTextViewHolder(view)
    }

    override fun onBindViewHolder(holder: IconTextViewHolder, position: Int) {
        val itemAtPosition = items[position]
        val text = format(itemAtPosition)
        val itemText = SpannableString(text)
        // The query is a regular expression; one that does not compile gives no bolding. Matching
        // runs on the lowercased text, so "pa" against "Paris" matches 0..1 and bolds "Pa".
        val regex = runCatching { Regex(currentQuery) }.getOrNull()
        val matches = regex?.findAll(text.lowercase()).orEmpty()

        for (match in matches) {
            itemText.setSpan(
                StyleSpan(Typeface.BOLD),
                match.range.first,
                match.range.last + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        holder.view.requireViewById<TextView>(R.id.itemIconWithTextTextView).text = itemText

        //Adjust the visibility of the separator (it's not shown on the last item).
        holder.view.requireViewById<View>(R.id.itemIconWithTextSeparator).visibility = if (position < itemCount - 1) View.VISIBLE else View.GONE

        holder.view.setOnClickListener {
            // Read at click time because the row may have moved since binding; NO_POSITION means
            // it is being removed.
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) {
                onItemClick?.invoke(pos, format(items[pos]), items[pos])
            }
        }
        holder.view.requireViewById<ImageView>(R.id.itemIconWithTextImageView).setImageResource(itemLayoutRes)
    }

    override fun getItemCount(): Int = items.size

    fun updateQuery(boldText: String) {
        // Lowercased to match the lowercased text; "  PAR " after "pa" leaves previous "pa" and
        // current "par".
        with(boldText.trim().lowercase()) {
            if (this != currentQuery) {
                previousQuery = currentQuery
                currentQuery = this
            }
        }
    }

    fun submitItems(newItems: List<T>) {
        if (useDiffUtil) {
            // The diff is computed before items changes, and items is set before dispatching
            // because the updates rebind rows that read it.
            val diffCallback = DiffCallback(items, newItems)
            val diffResult = DiffUtil.calculateDiff(diffCallback)
            items = newItems
            diffResult.dispatchUpdatesTo(this)
        } else {
            items = newItems
            notifyDataSetChanged()
        }
    }

    private inner class DiffCallback(
        private val oldList: List<T>,
        private val newList: List<T>
    ) : DiffUtil.Callback() {

        /**
         * Read when the callback is built, so updateQuery must come before submitItems.
         */
        private val changed = currentQuery != previousQuery

        override fun getOldListSize() = oldList.size

        override fun getNewListSize() = newList.size

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // The last row of either list always counts as changed so it rebinds and its separator
            // follows its new place.
            val isOldItemLast = oldItemPosition == oldList.size - 1
            val isNewItemLast = newItemPosition == newList.size - 1

            return !changed && !isOldItemLast && !isNewItemLast
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val o1 = oldList[oldItemPosition]
            val o2 = newList[newItemPosition]
            return o1 == o2
        }
    }

    class IconTextViewHolder(val view: View) : RecyclerView.ViewHolder(view)
}
