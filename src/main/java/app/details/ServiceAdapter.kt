/*
 * Shows one card row per DetailsService, with a title and icon chosen by service type, an amount
 * and an optional expiration date. A row whose service has more than one item becomes expandable.
 * Clicking it toggles a nested list driven by a fresh CardItemAdapter. Services are set by
 * assigning items or its alias present.
 */
package app.details

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import fr.telrador.benefits.R.drawable as Drawables
import fr.telrador.benefits.R.layout as LayoutIds
import fr.telrador.benefits.R.string as StringIds
import fr.telrador.benefits.databinding.ItemBimpliCardDetailsBinding as CardBinding
import app.codec.DateFormats
import fr.telrador.benefits.ui.common.tools.formatAmount

class ServiceAdapter : RecyclerView.Adapter<ServiceAdapter.ServiceViewHolder>() {

    var items: List<DetailsService> = listOf()

    /** The services shown, under the name that the card's details page uses. */
    var present: List<DetailsService> by ::items

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ServiceViewHolder, position: Int) {
        val service = items[position]

        with(holder.binding) {
            val context = root.context
            // Because this when is used as an expression, it must cover every ServiceTypes value.
            // A new service type needs its own title and icon here.
            val (titleRes, iconRes) = when (service.serviceType) {
                ServiceTypes.APZ -> StringIds.multiproduct_card_detail_jaltebex_title to Drawables.ic_restaurants_dashboard
                ServiceTypes.MOB -> StringIds.multiproduct_card_detail_mobilite_title to Drawables.ic_mobility
            }

            tvTitle.text = context.getString(titleRes)
            tvAmount.text = context.getString(StringIds.amount_with_currency, service.amount.formatAmount())
            // A service without an expiration date leaves the date text null, so nothing is shown.
            tvDate.text = service.expirationDate?.let {
                context.getString(
                        StringIds.spend_expiration_date,
                        DateFormats.format("dd/MM/yyyy", it)
                )
            }

            ivIcon.setImageDrawable(ContextCompat.getDrawable(context, iconRes))

            // Only more than one item makes the row expandable. A null list counts as 0 and a
            // single item as 1, so neither expands.
            val hasItems = (service.items?.size ?: 0) > 1
            ivArrow.isVisible = hasItems
            // The date is made invisible rather than gone, so it keeps its space while the arrow
            // shows.
            tvDate.isInvisible = hasItems
            root.isClickable = hasItems
            if (hasItems) {
                rvItems.apply {
                    // Each bind builds a new nested adapter whose list starts empty. The diff
                    // against the service's items therefore comes out as pure insertions.
                    CardItemAdapter().let { adapter ->
                        val cardDiff = CardItemAdapter.CardItemDiffCallback(adapter.items, service.items!!)
                        val cardResult = DiffUtil.calculateDiff(cardDiff)
                        // The items are assigned before the updates are dispatched, so the
                        // adapter's count already matches the inserted positions.
                        adapter.items = service.items!!
                        cardResult.dispatchUpdatesTo(adapter)
                        this.adapter = adapter
                    }
                }

                root.setOnClickListener { rvItems.isVisible = !rvItems.isVisible }
            } else {
                // Non-expandable rows clear the nested list so that a recycled holder does not
                // keep showing another service's items.
                rvItems.isVisible = false
                rvItems.adapter = null
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServiceViewHolder {
        return LayoutInflater.from(parent.context)
                .inflate(LayoutIds.item_bimpli_card_details, parent, false)
                .let { ServiceViewHolder(CardBinding.bind(it)) }
    }

    inner class ServiceViewHolder(val binding: CardBinding) : RecyclerView.ViewHolder(binding.root)

    class ServiceDiffCallback(
            private val oldList: List<DetailsService>,
            private val newList: List<DetailsService>
    ) : DiffUtil.Callback() {

        override fun getOldListSize() = oldList.size
        override fun getNewListSize() = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Contents count as unchanged when the service type matches, even if the amount or
            // date differ.
            return oldList[oldItemPosition].serviceType == newList[newItemPosition].serviceType
        }
    }
}
