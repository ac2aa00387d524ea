/*
 * Builds the APZ product's transaction list rows on top of TransactionListAdapter, which supplies
 * the item list, the month header rows and the alternating row colours. View type 0 gets a month
 * header holder and view type 1 gets an ApzTransactionViewHolder. Binding a row first runs the
 * shared date step and the credit or debit step from TransactionViewHolder. The overrides here
 * then pick an icon and a label by comparing the merchant name with localized label strings. Last,
 * the supplementary amount is written into the card text.
 */
package transactions

import android.widget.TextView
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.components.MerchantCategoryIcons
import app.binding.ListItemBinding
import app.binding.TransactionMonthBinding
import fr.telrador.benefits.common.model.telrador.ProductId
import fr.telrador.benefits.common.model.open.Transaction
import fr.telrador.benefits.common.model.open.TransactionStatus
import fr.telrador.benefits.ui.common.tools.formatAmount
import fr.telrador.benefits.ui.common.view.transactions.TransactionsEmptyView
import fr.telrador.benefits.R.drawable as Drawables
import fr.telrador.benefits.R.string as StringIds

class ApzTransactionsAdapter(
    val itemContext: Context,
    emptyView: TransactionsEmptyView
) : TransactionListAdapter(ProductId.APZ, itemContext, emptyView) {

    /**
     * The view type comes from getItemViewType in the base adapter: 0 for a LocalDate item and 1
     * for a Transaction. Any other value throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        0 -> DateHeaderViewHolder(TransactionMonthBinding.inflate(LayoutInflater.from(context), parent as RecyclerView))
        1 -> ApzTransactionViewHolder(
            ListItemBinding.inflateTransaction(
                LayoutInflater.from(itemContext),
                parent as RecyclerView
            )
        )
        else -> throw IllegalArgumentException()
    }

    class ApzTransactionViewHolder(override val binding: ListItemBinding) :
        TransactionViewHolder(ProductId.APZ, binding) {

        /**
         * super calls bindCredit or bindDebit before these lines run, so the hidden type and title
         * views and the card text set here are what the row finally shows.
         */
        override fun bindTransaction(transaction: Transaction) {
            super.bindTransaction(transaction)
            binding.typeView.visibility = View.GONE
            binding.titleView.visibility = View.GONE
            (binding.cardView as TextView).text = binding.root.context
                .getString(
                    StringIds.amount_with_currency,
                    transaction.signedSupplementaryAmount?.let { it.formatAmount() }
                )
        }

        override fun bindCredit(transaction: Transaction) {
            super.bindCredit(transaction)
            binding.typeView.visibility = View.VISIBLE
            bindJaltebexPlusLabels(transaction)
        }

        override fun bindDebit(transaction: Transaction) {
            super.bindDebit(transaction)
            bindJaltebexPlusLabels(transaction)
        }

        /**
         * The merchant name is matched against three localized label strings in order. The first
         * match decides the icon and the text put in dateView.
         */
        fun bindJaltebexPlusLabels(transaction: Transaction) {
            val context = binding.root.context
            when {
                transaction.merchantName == context.getString(StringIds.jaltebex_plus_transaction_bank_card_credit_label) -> {
                    when (transaction.status) {
                        // Only the bank card label looks at the status. In-progress and closed
                        // show the recharge text. Failure shows the refused text and strikes
                        // through the card text. Any other status leaves the icon and the date
                        // text as they were.
                        TransactionStatus.IN_PROGRESS, TransactionStatus.CLOSED -> {
                            (binding.buttonView as ImageView).setImageResource(Drawables.ic_jaltebex_plus)
                            binding.dateView.text = context.getString(StringIds.transactions_jaltebex_plus_recharge)
                        }
                        TransactionStatus.FAILURE -> {
                            (binding.buttonView as ImageView).setImageResource(Drawables.ic_transaction_failed)
                            binding.dateView.text = context.getString(StringIds.transactions_jaltebex_plus_recharge_refused)
                            (binding.cardView as TextView).apply {
                                paintFlags = (binding.cardView as TextView).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                            }
                        }
                        else -> Unit
                    }
                }
                transaction.merchantName == context.getString(StringIds.jaltebex_plus_transaction_bank_transfer_label) -> {
                    (binding.buttonView as ImageView).setImageResource(Drawables.ic_transfer)
                    binding.dateView.text = context.getString(StringIds.transactions_jaltebex_plus_bank_transfer)
                }
                transaction.merchantName == context.getString(StringIds.jaltebex_plus_transaction_money_transfer_label) -> {
                    (binding.buttonView as ImageView).setImageResource(Drawables.ic_restaurant_benefits)
                    binding.dateView.text = context.getString(StringIds.transactions_jaltebex_plus_money_transfer)
                }
                else -> {
                    (binding.buttonView as ImageView).setImageResource(MerchantCategoryIcons.ICON_BY_CATEGORY[transaction.merchantCategory]
                            ?: Drawables.ic_restaurant_benefits)
                    // Any other merchant name is shown as it is. Its icon comes from its merchant
                    // category, or is the restaurant benefits icon when the category has no icon.
                    binding.dateView.text = transaction.merchantName
                }
            }
        }
    }
}
