/*
 * Applied to each emitted transaction list: it sorts the list newest first, then truncates it;
 * lists shorter than four pass through whole.
 */
package app.product

import fr.telrador.benefits.common.model.open.Transaction

/** Keeps the four most recent transactions. */
internal class LatestTransactionsMapper(
    private val transactionsViewModel: TransactionsViewModel
) : (List<Transaction>) -> List<Transaction> {

    override fun invoke(transactions: List<Transaction>): List<Transaction> {
        return transactions
            .sortedWith(TransactionDateComparator())
            .take(4)
    }

}
