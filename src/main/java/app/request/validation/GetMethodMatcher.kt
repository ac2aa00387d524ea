/*
 * Predicate that is true only for HttpMethod.GET, used as a method validator.
 */
package app.request.validation

import endpoints.HttpMethod

class GetMethodMatcher : (HttpMethod)->Boolean {

    private val method = HttpMethod.GET

    override fun invoke(method: HttpMethod): Boolean {
        return method == this.method
    }
}
