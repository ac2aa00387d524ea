/*
 * Builds a validation that accepts one HTTP method and one exact URL string. With three JSON
 * responses and no codes given, httpCodes defaults to [200, 200, 200].
 */
package app.request.validation

import endpoints.HttpMethod

class CodedRequestValidation(method: HttpMethod,
                             expectedValue: String,
                             jsonResponse: Array<String> ,
                             httpCodes: Array<Int> = Array(jsonResponse.size) { 200 },
                             parametersValidation: Map<String, (String) -> Boolean> = mapOf()
): UrlRequestValidation(
    methodValidator = HttpMethodMatcher(method),
    urlValidator = StringMatcher(expectedValue),
    parametersValidation = parametersValidation,
    jsonResponse = jsonResponse,
    httpCodes = httpCodes
)
