/*
 * Wraps an array of errors and overrides equality so instances holding equal elements in the same
 * order are equal, where array identity would otherwise decide.
 */
package fr.telrador.benefits.common.model.telbetra

data class TelbetraErrors(
    val errors: Array<TelbetraError>
) {
    // Arrays are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TelbetraErrors

        // Element-wise and order-sensitive; hashCode below uses the same content rule, so equal
        // instances hash alike.
        if (!errors.contentEquals(other.errors)) return false

        return true
    }

    override fun hashCode(): Int {
        return errors.contentHashCode()
    }
}
