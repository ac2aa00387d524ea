/*
 * Flags non-blank text that fails a whole-string pattern match; blank or null text passes.
 */
package app.validation

class PatternValidator(private val pattern: String) : (String?) -> Boolean {
    override fun invoke(value: String?): Boolean {
        return !value.isNullOrBlank() && value.matches(pattern.toRegex()).not()
    }
}
