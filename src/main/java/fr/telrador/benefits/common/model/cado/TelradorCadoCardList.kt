/*
 * Wraps an array of cards and overrides equality and hashing to compare the array contents,
 * because arrays otherwise compare by reference.
 */
package fr.telrador.benefits.common.model.cado

data class TelradorCadoCardList(
    val items: Array<TelradorCadoCard>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TelradorCadoCardList

        // Elements compare with TelradorCadoCard.equals, so lists that differ only in card status
        // are equal.
        if (!items.contentEquals(other.items)) return false

        return true
    }

    override fun hashCode(): Int {
        return items.contentHashCode()
    }
}
