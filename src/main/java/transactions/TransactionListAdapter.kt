/*
 * Shared base for the transaction list adapters. It holds a flat list that mixes LocalDate month
 * headers with Transaction rows and maps each to view type 0 or 1. It binds headers itself and
 * hands transaction rows to TransactionViewHolder. Rows alternate between two background colours,
 * counted over transaction rows only. submitList diffs the old and new lists with
 * TransactionDiffCallback, swaps the list, and toggles the list and empty views. The attach and
 * detach callbacks keep the recyclerView reference that submitList uses.
 */
package transactions

import android.widget.TextView
import com.google.android.material.card.MaterialCardView
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.codec.DateFormats
import androidx.core.content.ContextCompat
import app.binding.ListItemBinding
import app.binding.TransactionMonthBinding
import fr.telrador.benefits.common.model.telrador.ProductId
import fr.telrador.benefits.common.model.open.Transaction
import fr.telrador.benefits.common.model.open.TransactionStatus
import org.threeten.bp.LocalDate
import fr.telrador.benefits.R.color as Colors
import fr.telrador.benefits.R.dimen as Dimens
import fr.telrador.benefits.R.string as StringIds

abstract class TransactionListAdapter(
    productId: ProductId,
    val context: Context,
    val emptyView: View?
) : RecyclerView.Adapter<TransactionListAdapter.BaseViewHolder<*>>() {

    /**
     * This is set only while the adapter is attached. When it is null, submitList still updates
     * the items but leaves the list visibility alone.
     */
    var recyclerView: RecyclerView? = null
    var items: List<Any> = listOf<Any>()

    companion object {
        // Title label for each status. CLOSED is mapped to null, so it reads the same as a status
        // missing from the map, and callers show no status text for it.
        val statusLabelResIds = mapOf(
            TransactionStatus.IN_PROGRESS to StringIds.transaction_status_in_progress,
            TransactionStatus.FAILURE to StringIds.transaction_status_fail,
            TransactionStatus.REGULARIZATION to StringIds.transaction_status_regularization,
            TransactionStatus.LOADING to StringIds.transaction_status_loading,
            TransactionStatus.CLOSED to null
        )
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is LocalDate -> 0
        is Transaction -> 1
        else -> throw IllegalArgumentException()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        val item = items[position]
        when (holder) {
            is DateHeaderViewHolder -> {
                val date = item as LocalDate
                (holder.binding.titleView as TextView).text =
                    DateFormats.format("MMMM yyyy", date)
            }
            is TransactionViewHolder -> {
                val transaction = item as Transaction
                val before = items.subList(0, position)
                val daySeparatorsBefore = before.filter { it !is Transaction }
                // Alternate the row colour, counting only transaction rows
                val dataPositionInDay = position - daySeparatorsBefore.size
                val backgroundColorRes = if (dataPositionInDay % 2 == 1) {
                    Colors.color_primary_very_low_emphasis
                } else {
                    Colors.color_surface
                }
                val backgroundColor = ContextCompat.getColor(context, backgroundColorRes)
                holder.view.setBackgroundColor(backgroundColor)
                holder.bindTransaction(transaction)
            }
            else -> throw IllegalArgumentException()
        }
    }

    /**
     * The diff is computed against the old items before they are replaced and is dispatched after,
     * so the RecyclerView sees the new list when it rebinds. An empty list hides the list and
     * shows the empty view; a non-empty one does the reverse.
     */
    fun submitList(transactionList: List<Any>) {
        val diffResult = DiffUtil.calculateDiff(TransactionDiffCallback(items, transactionList))
        items = transactionList
        diffResult.dispatchUpdatesTo(this)
        val isEmpty = transactionList.isEmpty()
        recyclerView?.visibility = if (!isEmpty) View.VISIBLE else View.GONE
        emptyView?.visibility = if (isEmpty) View.VISIBLE else View.GONE
    }


    abstract class BaseViewHolder<T>(val view: View) : RecyclerView.ViewHolder(view)

    open class TransactionViewHolder(
        open val productId: ProductId,
        open val binding: ListItemBinding
    ) : BaseViewHolder<Transaction>(binding.root) {

        /**
         * Writes the date as dd/MM/yyyy, then sends the row to bindCredit or bindDebit depending
         * on isCredit. Subclasses override those two methods to add their own content.
         */
        open fun bindTransaction(transaction: Transaction) {
            (binding.textButtonView as TextView).text = DateFormats.formatPattern(transaction.dateTime, "dd/MM/yyyy")
            if (transaction.isCredit) {
                bindCredit(transaction)
            } else {
                bindDebit(transaction)
            }
        }

        /**
         * Credit cards get a filled background with no stroke: the mobility colour for MOB and
         * candlelight for any other product.
         */
        open fun bindCredit(transaction: Transaction) {
            val context = binding.root.context
            binding.buttonView.contentDescription =
                context.getString(StringIds.transaction_merchant_credit_description)
            (binding.imageView as MaterialCardView).apply {
                val backgroundColor = if (productId == ProductId.MOB) {
                    ContextCompat.getColor(context, Colors.color_mobility)
                } else {
                    ContextCompat.getColor(context, Colors.candlelight)
                }
                setCardBackgroundColor(backgroundColor)
                strokeWidth = 0
            }
        }

        /**
         * Debit cards get the surface colour and a stroke whose width is the dimension resource
         * cut to whole pixels.
         */
        open fun bindDebit(transaction: Transaction) {
            val context = binding.root.context
            binding.buttonView.contentDescription =
                context.getString(StringIds.transaction_merchant_debit_description)
            (binding.imageView as MaterialCardView).apply {
                setCardBackgroundColor(ContextCompat.getColor(context, Colors.color_surface))
                strokeWidth =
                    context.resources.getDimension(Dimens.jaltebex_transaction_item_card_view_stroke_width)
                        .toInt()
            }
        }
    }

    class DateHeaderViewHolder(
        val binding: TransactionMonthBinding
    ) : BaseViewHolder<LocalDate>(binding.root)

    /**
     * Items are compared with equals, so a header or a transaction counts as the same item only
     * when equal objects sit at both positions.
     */
    class TransactionDiffCallback(
        val oldList: List<Any>,
        val newList: List<Any>
    ) : DiffUtil.Callback() {

        override fun getOldListSize() = oldList.size

        override fun getNewListSize() = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            oldList[oldItemPosition] == newList[newItemPosition]

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Unchanged only when both rows are followed by another non-header row
            val isNextItemAnyTransaction =
                (oldItemPosition + 1 < oldList.size && oldList[oldItemPosition + 1] !is LocalDate)
            val isNewNextItemAnyTransaction =
                (newItemPosition + 1 < newList.size && newList[newItemPosition + 1] !is LocalDate)
            // A row whose next item is a header or the list end is therefore always reported
            // changed and rebound. A row whose alternating colour differs is also rebound.
            val oldParity = (oldItemPosition -
                oldList.subList(0, oldItemPosition).count { it !is Transaction }) % 2
            val newParity = (newItemPosition -
                newList.subList(0, newItemPosition).count { it !is Transaction }) % 2
            // Example: old [Jan, T1, T2, T3], new [Jan, T0, T1, T2, T3]. T1 goes from parity 0 to
            // parity 1, so it is rebound. T3 is last in both lists, so it is rebound because
            // nothing follows it.
            return isNextItemAnyTransaction && isNewNextItemAnyTransaction &&
                oldParity == newParity
        }
    }
}
