/*
 * Groups an optional card array with four amounts, a status and a deletion flag that defaults to
 * true. A data class compares Array fields by reference, so equals and hashCode are overridden to
 * compare and hash the array by its elements, which keeps the two methods consistent.
 */
package fr.telrador.benefits.common.model.telrador

data class TelradorDortaVexCards(
    val cards: Array<TelradorDortaVexCard>?,
    val transactionPaymentLimit: TelradorAmount,
    val balance: TelradorAmount,
    val monthlyPaymentLimit: TelradorAmount,
    val currentMonthAvailableBalance: TelradorAmount,
    val status: TelradorDortaVexStatus,
    val accountDeletionEligible: Boolean = true
) {
    // Cards are compared by content; accountDeletionEligible takes no part in equality.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, and a null other fails here too.
        if (javaClass != other?.javaClass) return false

        other as TelradorDortaVexCards

        // Two null arrays count as equal, but one null and one present array do not.
        if (cards != null) {
            if (other.cards == null) return false
            if (!cards.contentEquals(other.cards)) return false
        } else if (other.cards != null) return false
        if (transactionPaymentLimit != other.transactionPaymentLimit) return false
        if (balance != other.balance) return false
        if (monthlyPaymentLimit != other.monthlyPaymentLimit) return false
        if (currentMonthAvailableBalance != other.currentMonthAvailableBalance) return false
        return status == other.status
    }

    override fun hashCode(): Int {
        // A null array hashes to 0, which matches equals treating two null arrays as equal.
        var result = cards?.contentHashCode() ?: 0
        result = 31 * result + transactionPaymentLimit.hashCode()
        result = 31 * result + balance.hashCode()
        result = 31 * result + monthlyPaymentLimit.hashCode()
        result = 31 * result + currentMonthAvailableBalance.hashCode()
        result = 31 * result + status.hashCode()
        return result
    }
}
