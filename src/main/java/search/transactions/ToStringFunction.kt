/*
 * Turns any value, null included, into its toString text.
 */
package search.transactions

object ToStringFunction : (Any?) -> String {
    override fun invoke(p1: Any?): String {
        return p1.toString()
    }
}
