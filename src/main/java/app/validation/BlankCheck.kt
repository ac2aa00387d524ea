/*
 * Validation that reports an error, true, when text is null or blank.
 */
package app.validation

object BlankCheck : (String?) -> Boolean {
    override fun invoke(value: String?): Boolean {
        return value.isNullOrBlank()
    }
}
