/*
 * Predicate that accepts a URL only when it equals the expected one exactly.
 */
package app.request.validation

class UrlMatcher(private val expectedUrl: String) : (String)->Boolean {

    override fun invoke(url: String): Boolean {
        return url == expectedUrl
    }
}
