/*
 * Validation that flags a missing value: true means null, an error.
 */
package app.validation

object NullCheck : (Any?) -> Boolean {
    override fun invoke(value: Any?): Boolean {
        return value == null
    }
}
