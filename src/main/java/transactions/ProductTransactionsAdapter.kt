/*
 * Builds transaction list rows for a given product, adding that product's labels, icons and
 * amounts to the shared binding in TransactionListAdapter. Each row is bound by
 * TransactionViewHolder.bindTransaction, which sets the date and calls bindCredit or bindDebit;
 * the overrides here extend those steps. The MOB product gets its own debit icon. Debits with a
 * positive supplementary amount show that amount in the type view.
 */
package transactions

import android.widget.TextView
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.components.MerchantCategoryIcons
import app.binding.ListItemBinding
import app.binding.TransactionMonthBinding
import fr.telrador.benefits.common.model.telrador.ProductId
import fr.telrador.benefits.common.model.open.Transaction
import fr.telrador.benefits.ui.common.tools.capitalizeWords
import fr.telrador.benefits.ui.common.tools.formatAmount
import fr.telrador.benefits.R.drawable as Drawables
import fr.telrador.benefits.R.string as StringIds

class ProductTransactionsAdapter(
    val productId: ProductId,
    val itemContext: Context,
    emptyView: View?
) : TransactionListAdapter(productId, itemContext, emptyView) {

    /**
     * Same view type rule as the base adapter: 0 is a month header, 1 is a transaction, and
     * anything else throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        0 -> DateHeaderViewHolder(TransactionMonthBinding.inflate(LayoutInflater.from(itemContext), parent as RecyclerView))
        1 -> ProductTransactionViewHolder(
            productId,
            ListItemBinding.inflateTransaction(
                LayoutInflater.from(itemContext),
                parent as RecyclerView
            )
        )
        else -> throw IllegalArgumentException()
    }

    class ProductTransactionViewHolder(
        override val productId: ProductId,
        override val binding: ListItemBinding
    ) : TransactionViewHolder(productId, binding) {
        /**
         * This runs after super, which has already called bindCredit or bindDebit. A null merchant
         * name falls back to the credit merchant label.
         */
        override fun bindTransaction(transaction: Transaction) {
            super.bindTransaction(transaction)
            val context = binding.root.context
            binding.dateView.text =
                transaction.merchantName?.capitalizeWords()
                    ?: context.getString(StringIds.transaction_merchant_name_credit)
            (binding.cardView as TextView).text = context.getString(
                StringIds.amount_with_currency,
                transaction.signedAmount.formatAmount()
            )
        }

        /**
         * Credits hide the type view and show the credit icon, with a title built from the status
         * pattern and the credit label.
         */
        override fun bindCredit(transaction: Transaction) {
            super.bindCredit(transaction)
            val context = binding.root.context
            binding.typeView.visibility = View.GONE
            (binding.buttonView as ImageView).setImageResource(Drawables.ic_credit)
            (binding.titleView as TextView).text = context.getString(
                StringIds.transaction_status_pattern,
                context.getString(StringIds.transaction_status_credit)
            )
        }

        override fun bindDebit(transaction: Transaction) {
            super.bindDebit(transaction)
            val context = binding.root.context
            (binding.buttonView as ImageView).setImageResource(
                if (productId == ProductId.MOB) Drawables.ic_bike_simple
                else MerchantCategoryIcons.ICON_BY_CATEGORY[transaction.merchantCategory]
                    ?: Drawables.ic_restaurant
            )

            // CLOSED maps to null, and statuses missing from the map also give null, so in both
            // cases the title is empty.
            val statusLabelRes = TransactionListAdapter.statusLabelResIds[transaction.status]
            (binding.titleView as TextView).text = if (statusLabelRes == null) "" else context.getString(
                StringIds.transaction_status_pattern,
                context.getString(statusLabelRes)
            )

            // Only an amount above zero is shown. For example, 2.5 shows the formatted amount in
            // the type view, while null, 0 or a negative value hides the type view.
            val supplementaryAmount = transaction.supplementaryAmount
            if (supplementaryAmount != null && supplementaryAmount > 0F) {
                (binding.typeView as TextView).apply {
                    visibility = View.VISIBLE
                    text = context.getString(
                        StringIds.transaction_amount_supplementary_jaltebex_plus,
                        supplementaryAmount.formatAmount()
                    )
                }
            } else {
                binding.typeView.visibility = View.GONE
            }
        }
    }
}
