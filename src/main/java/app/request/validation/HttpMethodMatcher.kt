/*
 * Predicate that is true only when the method equals the one given at construction.
 */
package app.request.validation

import endpoints.HttpMethod

class HttpMethodMatcher(private val method: HttpMethod) : (HttpMethod)->Boolean {

    override fun invoke(method: HttpMethod): Boolean {
        return method == this.method
    }
}
