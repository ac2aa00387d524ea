/*
 * Wraps a string as a ValueHolder with value equality: two instances are equal when their strings
 * are, and print as that string.
 */
package app.values

class StringValue(internal val string: String) : ValueHolder {
    override val value: String
        get() = string

    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            other !is StringValue -> return false
            string != other.string -> return false
            else -> return true
        }
    }

    override fun hashCode(): Int = string.hashCode()

    override fun toString(): String = string
}
