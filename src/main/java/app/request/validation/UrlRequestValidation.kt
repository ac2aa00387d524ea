package app.request.validation

open class UrlRequestValidation : RequestValidation {

    /**
     * Always matches GET only, the URL must equal expectedUrl exactly, and no parameter validators
     * are set.
     */
    constructor(expectedUrl: String, jsonResponse: String) : super(methodValidator = GetMethodMatcher(),urlValidator = UrlMatcher(expectedUrl),jsonResponse = jsonResponse)

    // The responses and HTTP codes are not passed on to the base validation.
    constructor(methodValidator: HttpMethodMatcher,
                urlValidator: StringMatcher,
                parametersValidation: Map<String, (String) -> Boolean>,
                jsonResponse: Array<String>,
                httpCodes: Array<Int>) : super(methodValidator, urlValidator, parametersValidation)
}
