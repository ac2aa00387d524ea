/*
 * Predicate that is true only for a value equal to the expected string.
 */
package app.request.validation

class StringMatcher(private val expectedValue: String) : (String)->Boolean {

    override fun invoke(value: String): Boolean {
        return value == expectedValue
    }
}
