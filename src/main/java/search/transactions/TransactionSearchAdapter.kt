package search.transactions

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.PdfViewBinding
import fr.telrador.benefits.R.layout as LayoutIds
import app.resources.ResourceIds
import com.google.android.material.textview.MaterialTextView
import androidx.viewbinding.ViewBindings

/**
 * A search result adapter for transactions.
 */
class TransactionSearchAdapter<T>(
    val onItemClick: (position: Int, text: String, item: T) -> Unit,
) : RecyclerView.Adapter<TransactionSearchAdapter.ViewHolder>() {

    /**
     * Every item is both displayed and matched by its toString text.
     */
    val format: (T) -> String = ToStringFunction

    val highlightMatches: Boolean = true

    var items: List<T> = emptyList()

    var previousQuery: String = ""
    /** The query whose matches are shown in bold (lower case); the previous one is kept for the diff. */
    var query: String = ""
        set(value) {
            previousQuery = field
            field = value.lowercase()
        }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        val stringRepresentation = format(item)
        val spanned = SpannableString(stringRepresentation)

        // Bold every range of the lowercased text that matches the query.
        Regex.fromLiteral(query).findAll(stringRepresentation.lowercase()).forEach {
            // Match ranges are inclusive while setSpan takes an exclusive end, hence last + 1; a
            // match at 2..4 is bolded from 2 to 5.
            spanned.setSpan(
                StyleSpan(Typeface.BOLD),
                it.range.first,
                it.range.last + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        (holder.binding.contentView as MaterialTextView).text = spanned

        (holder.binding.rootView as LinearLayout).setOnClickListener {
            onItemClick(position, stringRepresentation, item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            LayoutIds.item_search,
            parent, false
        )
        val textViewId = ResourceIds.text_view
        // A missing text view fails here with its resource name, instead of failing later while
        // binding.
        val textView = ViewBindings.findChildViewById<MaterialTextView>(view, textViewId)
        if (textView == null) {
            val resourceName = view.resources.getResourceName(textViewId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        return ViewHolder(PdfViewBinding(1, textView, view as LinearLayout))
    }

    /** Shows the items, animating only what changed since the last ones. */
    fun setItemsAndUpdate(newItems: List<T>) {
        val diff = DiffUtil.calculateDiff(DiffCallback(items, newItems))
        items = newItems
        diff.dispatchUpdatesTo(this)
    }

    /**
     * A [RecyclerView.ViewHolder] for the [TransactionSearchAdapter] class holding the view binding
     * of one search result.
     */
    class ViewHolder(val binding: PdfViewBinding) :
        RecyclerView.ViewHolder(binding.rootView as LinearLayout)

    /**
     * [DiffUtil.Callback] for the search results: when the query changed, or for the last item
     * of either list, items never count as the same.
     */
    inner class DiffCallback(
        val oldList: List<T>,
        val newList: List<T>,
    ) : DiffUtil.Callback() {

        /**
         * Computed once, when the callback is built, from the adapter's current query and
         * previousQuery.
         */
        val queryChanged = query != previousQuery

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // The last item of either list never counts as the same, so DiffUtil reports it as
            // removed and inserted rather than kept.
            val isLastItem = oldItemPosition == oldListSize - 1
            val isNewLastItem = newItemPosition == newListSize - 1
            // Any query change makes every pair differ, so the whole list is replaced and all
            // highlights are rebuilt.
            return !queryChanged && !isLastItem && !isNewLastItem
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // DiffUtil consults this only for pairs already judged the same; it relies on the
            // items' equals.
            return oldList[oldItemPosition] == newList[newItemPosition]
        }

        override fun getNewListSize() = newList.size

        override fun getOldListSize() = oldList.size
    }
}
