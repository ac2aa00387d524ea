/*
 * Groups TelradorError values in an array; two instances are equal when they hold the same errors
 * in the same order.
 */
package fr.telrador.benefits.common.model.telrador

data class TelradorErrors(
    val errors: Array<TelradorError>
) {
    // Arrays are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TelradorErrors

        if (!errors.contentEquals(other.errors)) return false

        return true
    }

    /**
     * A content-based hash keeps hashCode consistent with equals.
     */
    override fun hashCode(): Int {
        return errors.contentHashCode()
    }
}
