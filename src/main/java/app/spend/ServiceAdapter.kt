/*
 * Shows spending services as RecyclerView rows and reports a tapped row to the listener passed in.
 * updateCurrentList diffs the old and new lists with ServiceDiffCallback before swapping items, so
 * only the rows that changed are redrawn. Rows are matched by service type and rebound when any
 * field differs. Each bound row takes its title, icon and background from the service type and
 * dims disabled services.
 */
package app.spend

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.R
import fr.telrador.benefits.databinding.ItemSpendServiceBinding as ResponseBinding
import fr.telrador.benefits.ui.common.tools.formatAmount
import org.threeten.bp.format.DateTimeFormatter

/**
 * Adapter to bind spending services list.
 */
class ServiceAdapter(private val listener: (SpendService) -> Unit) : RecyclerView.Adapter<ServiceAdapter.ServiceViewHolder>() {

    /**
     * Items of this adapter.
     */
    var items: List<SpendService> = emptyList()

    override fun getItemCount() = items.size

    /** Shows the new services, row by row as they changed. */
    fun updateCurrentList(newItems: List<SpendService>) {
        // The diff must be computed while items still holds the old list; assigning first would
        // compare the new list with itself and dispatch no changes.
        val diff = DiffUtil.calculateDiff(ServiceDiffCallback(items, newItems))
        items = newItems
        // Dispatching after the swap means the notified positions already point into newItems when
        // rows rebind.
        diff.dispatchUpdatesTo(this)
    }

    override fun onBindViewHolder(holder: ServiceViewHolder, position: Int) {
        val data = items[position]
        holder.binding.run {

            val context = root.context
            // Maps the service type to a title, icon and background; for example SPEND_CADO gives
            // spend_title_cado, ic_cado and bg_spend_cado, and any type other than SPEND_APZ or
            // SPEND_CADO throws.
            val title = when (data.serviceType) {
                SPEND_APZ -> Triple(R.string.spend_title_apz, R.drawable.ic_restaurants_dashboard, R.drawable.bg_spend_apz)
                SPEND_CADO -> Triple(R.string.spend_title_cado, R.drawable.ic_cado, R.drawable.bg_spend_cado)
                else -> throw NoWhenBranchMatchedException()
            }

            tvName.text = context.getString(title.first)
            tvAmount.text = context.getString(R.string.amount_with_currency, data.amount.formatAmount())
            // An enabled service shows its amount in the primary text colour, a disabled one in
            // the secondary colour.
            tvAmount.setTextColor(ContextCompat.getColor(context,
                    if (data.isEnabled) R.color.text_color_primary else R.color.text_color_secondary))

            if (data.expirationDate != null) {
                tvDate.visibility = View.VISIBLE
                tvDate.text = context.getString(R.string.spend_expiration_date,
                        data.expirationDate.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")))
            } else {
                // Holders are recycled, so the date must be hidden explicitly or a row last bound
                // to a dated service would keep showing its old date.
                tvDate.visibility = View.GONE
            }

            ivIcon.setImageDrawable(ContextCompat.getDrawable(context, title.second))
            ivBackground.setImageDrawable(ContextCompat.getDrawable(context, title.third))

            val hasSecondIcon = data.isEnabled
            // The arrow appears only on enabled services.
            ivArrow.visibility = if (hasSecondIcon) View.VISIBLE else View.GONE

            root.run {
                isEnabled = data.isEnabled
                // The listener is set on every bind so that it captures this row's current data
                // rather than that of an earlier row that used the same holder.
                setOnClickListener { listener(data) }
            }
        }
    }

    /**
     * attachToRoot is false because RecyclerView adds the row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ServiceViewHolder(ResponseBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    /**
     * Difference callback of the services list.
     */
    class ServiceDiffCallback(private val oldList: List<SpendService>, private val newList: List<SpendService>) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        // Data class equality compares all four fields, so a change in amount, date or enabled
        // state rebinds the row.
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = oldList[oldItemPosition] == newList[newItemPosition]

        // Identity is the service type alone, so two entries with the same type count as the same
        // row.
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                oldList[oldItemPosition].serviceType == newList[newItemPosition].serviceType
    }

    /**
     * Spending service view holder.
     *
     * @param binding information view binding.
     */
    inner class ServiceViewHolder(val binding: ResponseBinding) : RecyclerView.ViewHolder(binding.root)
}
