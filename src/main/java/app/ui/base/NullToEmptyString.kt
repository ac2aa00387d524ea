/*
 * Maps null to an empty string, usable as a joinToString transform.
 */
package app.ui.base

object NullToEmptyString : (String?) -> String {

    override fun invoke(value: String?) = value.orEmpty()
}
