/*
 * Holds an array of transactions, with equality and hashing based on the array's contents rather
 * than its reference.
 */
package fr.telrador.benefits.common.model.telrador

/**
 * List of "TelradorTransaction"
 */
data class TelradorTransactionList
(

    /**
     * An array of transactions
     */
    val items: Array<TelradorTransaction>

) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TelradorTransactionList

        // Equal only when both arrays hold equal transactions in the same order.
        if (!items.contentEquals(other.items)) return false

        return true
    }

    override fun hashCode(): Int {
        return items.contentHashCode()
    }

}
