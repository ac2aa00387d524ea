package app.product

import fr.telrador.benefits.common.model.open.Transaction

/** Orders transactions from the newest to the oldest. */
internal class TransactionDateComparator : Comparator<Transaction> {

    override fun compare(o1: Transaction, o2: Transaction): Int {
        // Arguments are swapped so later dates sort first.
        return compareValues(o2.dateTime, o1.dateTime)
    }

}
