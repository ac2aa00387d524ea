package app.request.validation

import endpoints.HttpMethod

// jsonResponse is accepted but not kept by the validation.
open class RequestValidation(val methodValidator: ((HttpMethod)->Boolean)? = null,
                             val urlValidator: ((String)->Boolean)? = null,
                             val parametersValidation: Map<String,((String)->Boolean)> = mapOf(),
                             jsonResponse: String = "")
