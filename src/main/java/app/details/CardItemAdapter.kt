/*
 * Shows DetailsService.Item rows, each with its name, its amount with currency and its month/year
 * expiration date, on alternating backgrounds. The items list is replaced by plain assignment, and
 * the adapter never notifies itself. A caller computes changes with the nested diff callback and
 * dispatches them, which ServiceAdapter does when it fills a nested list.
 */
package app.details

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import fr.telrador.benefits.R.color as Colors
import fr.telrador.benefits.R.layout as LayoutIds
import fr.telrador.benefits.R.string as StringIds
import fr.telrador.benefits.databinding.ItemBimpliCardDetailsItemBinding as CardDetailsItemBinding
import app.codec.DateFormats
import fr.telrador.benefits.ui.common.tools.formatAmount

class CardItemAdapter : RecyclerView.Adapter<CardItemAdapter.ItemViewHolder>() {

    /**
     * Assigning this list alone does not refresh the view. Changes reach the adapter only through
     * a dispatched diff or an explicit notify call.
     */
    var items: List<DetailsService.Item> = listOf()

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position]
        // Odd positions (1, 3, …) get the surface color, and even positions (0, 2, …) get the
        // very-low-emphasis primary color, giving a striped list.
        val backgroundColor = if (position % 2 == 1) Colors.color_surface else Colors.color_primary_very_low_emphasis

        with(holder.binding) {
            root.setBackgroundColor(
                    ContextCompat.getColor(root.context, backgroundColor)
            )

            with(item) {
                tvTitle.text = name
                tvAmount.text = root.context.getString(
                        StringIds.amount_with_currency,
                        amount.formatAmount())
                tvDate.text = DateFormats.format("MM/yyyy", expirationDate)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return LayoutInflater.from(parent.context)
                .inflate(LayoutIds.item_bimpli_card_details_item, parent, false)
                .let {
                    // The row is inflated with attachToRoot false because the RecyclerView
                    // attaches the view itself.
                    ItemViewHolder(CardDetailsItemBinding.bind(it))
                }
    }

    inner class ItemViewHolder(val binding: CardDetailsItemBinding) : RecyclerView.ViewHolder(binding.root)

    class CardItemDiffCallback(
            private val oldList: List<DetailsService.Item>,
            private val newList: List<DetailsService.Item>
    ) : DiffUtil.Callback() {

        override fun getOldListSize() = oldList.size
        override fun getNewListSize() = newList.size

        /**
         * Identity is whole-item equality, so two equal items count as the same row.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }

        /**
         * Because this always returns true, a dispatched diff reports only insertions, removals
         * and moves, never change events for matched rows.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // the items carry no content to compare
            oldList[oldItemPosition]
            newList[newItemPosition]
            return true
        }
    }
}
