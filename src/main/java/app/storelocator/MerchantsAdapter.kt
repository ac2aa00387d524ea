/*
 * Shows merchants in a RecyclerView, optionally headed by a line quoting the search text.
 * setMerchants wraps merchants into ListItems, flags the first and last, and lets DiffUtil
 * dispatch the changes from the previous items. The view type is chosen by item class: header rows
 * get one layout and every other item gets a merchant row. Merchant rows show category icon and
 * label, name, two address lines and distance, and the row equal to selectedItem is highlighted.
 * The isFirst and isLast flags add edge padding and hide the last row's divider.
 */
package app.storelocator

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import fr.telrador.benefits.R.dimen as Dimens
import fr.telrador.benefits.R.drawable as Drawables
import fr.telrador.benefits.R.layout as LayoutIds
import app.resources.ResourceIds
import fr.telrador.benefits.R.string as StringIds
import app.ui.components.MerchantCategoryIcons
import fr.telrador.benefits.common.model.open.Merchant
import fr.telrador.benefits.ui.common.tools.firstLineFormattedAddress
import fr.telrador.benefits.ui.common.tools.getFormattedDistance
import fr.telrador.benefits.ui.common.tools.secondLineFormattedAddress
import fr.telrador.benefits.ui.common.tools.setPaddingBottom
import fr.telrador.benefits.ui.common.tools.setPaddingTop

class MerchantsAdapter(
    val context: Context,
    val onMerchantClick: (Merchant) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Replaced as a whole by setMerchants. onBindViewHolder, getItemViewType and the diff read it
     * by position.
     */
    var items: List<ListItem> = emptyList()

    /**
     * Compared with == when binding, so any MerchantItem wrapping an equal merchant counts as
     * selected. This class does not refresh rows when it is assigned.
     */
    var selectedItem: MerchantItem? = null

    /**
     * isFirst and isLast sit outside the data classes' constructors, so they take no part in
     * HeaderItem or MerchantItem equality. That equality rests only on the search text or the
     * merchant.
     */
    open class ListItem {
        var isFirst: Boolean = false
        var isLast: Boolean = false
    }

    data class HeaderItem(val searchText: String) : ListItem()

    data class MerchantItem(val merchant: Merchant) : ListItem()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        /**
         * Any view type other than TYPE_MERCHANT gets the header layout.
         */
        return if (viewType == TYPE_MERCHANT) {
            val view = LayoutInflater.from(this.context)
                .inflate(LayoutIds.item_jaltebex_merchant, parent, false)
            MerchantViewHolder(view)
        } else {
            val view = LayoutInflater.from(this.context)
                .inflate(LayoutIds.item_jaltebex_merchant_result, parent, false)
            HeaderViewHolder(view)
        }
    }

    override fun getItemCount(): Int {
        return this.items.size
    }

    override fun getItemViewType(
        position: Int
    ): Int {
        return if (this.items[position] is HeaderItem) {
            TYPE_HEADER
        } else {
            TYPE_MERCHANT
        }
    }

    fun setMerchants(
        searchText: String?,
        merchantList: List<Merchant>
    ) {
        val mMerchants: MutableList<ListItem> = ArrayList()
        // toSet drops merchants equal to an earlier one and keeps first-seen order, so duplicates
        // appear once.
        mMerchants.addAll(
            merchantList.toSet().map {
                MerchantItem(it)
            }
        )
        // A header is added only for non-null text, and an empty string still gets one. For
        // example, "Paris" with three merchants gives four items: the header is first and the
        // third merchant is last.
        if (searchText != null) {
            mMerchants.add(0, HeaderItem(searchText))
        }
        // The flags are set on freshly built items, so none carries a flag from an earlier list. A
        // single item is both first and last, and an empty list flags nothing.
        mMerchants.firstOrNull()?.isFirst = true
        mMerchants.lastOrNull()?.isLast = true
        // The diff is computed against the old items before items is replaced and is dispatched
        // afterwards. This way the adapter already reports the new size when RecyclerView applies
        // the updates.
        val diffResult = DiffUtil.calculateDiff(DiffCallback(items, mMerchants))
        items = mMerchants
        diffResult.dispatchUpdatesTo(this)
    }

    inner class HeaderViewHolder(
        itemView: View
    ) : BaseViewHolder(itemView)

    inner class MerchantViewHolder(
        itemView: View
    ) : BaseViewHolder(itemView)

    open class BaseViewHolder(
        val view: View
    ) : RecyclerView.ViewHolder(view) {
        /**
         * Middle items are reset to 0 because views are recycled and could keep the edge padding
         * of a previous position.
         */
        fun applyPadding(
            item: ListItem
        ) {
            this.view.setPaddingTop(
                if (item.isFirst) {
                    this.view.context.resources.getDimensionPixelSize(Dimens.store_locator_merchant_list_first_item_padding)
                } else {
                    0
                }
            )
            this.view.setPaddingBottom(
                if (item.isLast) {
                    this.view.context.resources.getDimensionPixelSize(Dimens.store_locator_merchant_list_last_item_padding)
                } else {
                    0
                }
            )
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        if (holder is MerchantViewHolder) {
            val item = this.items.get(position) as MerchantItem
            val merchant = item.merchant
            // Null when the category has no icon entry. The image is then cleared so a recycled
            // row does not keep another merchant's icon.
            val icon = MerchantCategoryIcons.ICON_BY_CATEGORY[merchant.category]

            holder.applyPadding(item)

            with(holder.view) {
                // Resource 0 removes the highlight from recycled rows that are no longer selected.
                requireViewById<ConstraintLayout>(ResourceIds.merchantItemConstraintLayout).setBackgroundResource(if (item == selectedItem) Drawables.bg_merchants_selected_recyclerview_item else 0)
                // A new listener is made on each bind and captures the current item, so a recycled
                // row reports the merchant it now shows.
                requireViewById<ConstraintLayout>(ResourceIds.merchantItemRootLayout).setOnClickListener(
                    MerchantClickListener(this@MerchantsAdapter, item)
                )
                // INVISIBLE hides the last row's divider while keeping its space in the layout.
                requireViewById<View>(ResourceIds.merchantItemDivider).visibility = if (item.isLast) {
                    View.INVISIBLE
                } else {
                    View.VISIBLE
                }
                if (icon != null) {
                    requireViewById<ImageView>(ResourceIds.merchantItemTypeImageView).setImageResource(icon)
                } else {
                    requireViewById<ImageView>(ResourceIds.merchantItemTypeImageView).setImageDrawable(null)
                }
                requireViewById<TextView>(ResourceIds.merchantItemTypeTextView).text =
                    MerchantCategoryIcons.MERCHANT_ICON_BY_CATEGORY[merchant.category]?.let { context.getString(it) }
                requireViewById<TextView>(ResourceIds.merchantItemNameTextView).text =
                    merchant.name.trim()
                requireViewById<TextView>(ResourceIds.merchantItemLocationFirstLineTextView).text =
                    merchant.firstLineFormattedAddress
                requireViewById<TextView>(ResourceIds.merchantItemLocationSecondLineTextView).text =
                    merchant.secondLineFormattedAddress
                requireViewById<TextView>(ResourceIds.merchantItemDistanceTextView).text =
                    merchant.getFormattedDistance(context)
            }
        } else if (holder is HeaderViewHolder) {
            val result = items[position] as HeaderItem
            with(holder.view) {
                requireViewById<TextView>(ResourceIds.merchantResultItemTextView).text =
                    context.getString(
                        StringIds.store_locator_results,
                        result.searchText
                    )

                // Headers get the same edge padding; a header is always first when present.
                holder.applyPadding(result)
            }
        }
    }

    /**
     * Items match by header text or by merchant equality. Contents are compared only on the edge
     * flags, so a matched item is rebound when it gains or loses an edge, for example when a
     * merchant becomes last because the one after it was removed.
     */
    class DiffCallback(
        val oldList: List<ListItem>,
        val newList: List<ListItem>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areItemsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int
        ): Boolean {
            return when (val oldItem = oldList[oldItemPosition]) {
                is HeaderItem -> {
                    val newItem = newList[newItemPosition]
                    (newItem is HeaderItem &&
                            oldItem.searchText == newItem.searchText)
                }
                is MerchantItem -> {
                    val newItem = newList[newItemPosition]
                    (newItem is MerchantItem &&
                            oldItem.merchant == newItem.merchant)
                }
                else -> false
            }
        }

        override fun areContentsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int
        ): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            // Merchant fields are not compared again, since areItemsTheSame already requires equal
            // merchants for a match.
            return oldItem.isFirst == newItem.isFirst &&
                    oldItem.isLast == newItem.isLast
        }
    }

    companion object {
        private const val TYPE_HEADER: Int = 0
        private const val TYPE_MERCHANT: Int = 1
    }
}
