/*
 * Supplies the pages of the transactions pager, one TransactionsFragment2 per filter for a single
 * product. Page order and count come from the filters list. That list starts with three entries
 * and may grow by one through showBimpliPlus. getTitle and createFragment both index that list by
 * position, so tab labels and pages stay aligned.
 */
package transactions

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.resources.R
import fr.telrador.benefits.common.model.telrador.ProductId

internal class TransactionsPagerAdapter(
    private val productId: ProductId,
    manager: FragmentManager,
    lifecycle: Lifecycle,
    context: Context
) : FragmentStateAdapter(manager, lifecycle) {

    /**
     * Labels are read from resources once, when the adapter is built, not per page.
     */
    private val allFilterLabel: String = context.getString(R.string.transaction_all_filter)

    private val debitFilterLabel: String = context.getString(R.string.transaction_debit_filter)

    private val creditFilterLabel: String = context.getString(R.string.transaction_credit_filter)

    private val dortaVexLabel: String = context.getString(R.string.bimpli_plus)
    private val refusalFilterLabel: String = context.getString(R.string.transaction_refusal_filter)

    /**
     * The order of this list is the page order: ALL, DEBIT, CREDIT, then BIMPLI_PLUS once
     * showBimpliPlus adds it. getItemCount follows its size.
     */
    private val filters = arrayListOf(
        TransactionFilter.ALL,
        TransactionFilter.DEBIT,
        TransactionFilter.CREDIT
    )

    override fun getItemCount(): Int = filters.size

    /** Adds the Bimpli Plus page, once, for a user who has the supplementary payment. */
    fun showBimpliPlus() {
        // Repeat calls return here, so the page is never added twice.
        if (TransactionFilter.BIMPLI_PLUS in filters) return
        filters.add(TransactionFilter.BIMPLI_PLUS)
        // Index of the new last page: after growing from three filters to four, this notifies
        // position 3.
        notifyItemInserted(filters.size - 1)
    }

    /** The tab label of the page at position. */
    fun getTitle(position: Int): String = when (filters[position]) {
        TransactionFilter.ALL -> allFilterLabel
        TransactionFilter.DEBIT -> debitFilterLabel
        TransactionFilter.CREDIT -> creditFilterLabel
        TransactionFilter.BIMPLI_PLUS -> dortaVexLabel
        TransactionFilter.REFUSAL -> refusalFilterLabel
    }

    override fun createFragment(position: Int): Fragment {

        // Each branch passes its own filter through, so a page's fragment loads exactly the filter
        // at its position; a position outside the list throws IndexOutOfBoundsException.
        return when (filters[position]) {
            TransactionFilter.DEBIT -> TransactionsFragment2.Factory.newInstance(
                productId,
                TransactionFilter.DEBIT
            )
            TransactionFilter.CREDIT -> TransactionsFragment2.Factory.newInstance(
                productId,
                TransactionFilter.CREDIT
            )
            TransactionFilter.ALL -> TransactionsFragment2.Factory.newInstance(
                productId,
                TransactionFilter.ALL
            )
            TransactionFilter.BIMPLI_PLUS -> TransactionsFragment2.Factory.newInstance(
                productId,
                TransactionFilter.BIMPLI_PLUS
            )
            TransactionFilter.REFUSAL -> TransactionsFragment2.Factory.newInstance(productId, TransactionFilter.REFUSAL)
        }
    }
}
