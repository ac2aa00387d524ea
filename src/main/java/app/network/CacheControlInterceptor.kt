/*
 * Marks responses from a fixed set of endpoint codes as cacheable for 15 minutes by rewriting
 * their caching headers, and leaves every other response as it is. The request passes through
 * unchanged, and the headers are rewritten only after the response arrives.
 */
package app.network

import api.EndpointCodes
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response
import java.util.concurrent.TimeUnit

class CacheControlInterceptor : Interceptor {

  companion object {

    @Deprecated("") private val CACHEABLE_CODES = arrayOf(
      "Eq_01",
      "Em_04",
      "Ho_12",
      "Ho_02",
      "Eq_07",
      "Ap_12",
      "CP_24",
    )
  }

  private val cacheControl = CacheControl.Builder()
    .maxAge(15, TimeUnit.MINUTES)
    .build()

  override fun intercept(chain: Interceptor.Chain): Response {
    val originalRequest = chain.request()
    val response = chain.proceed(originalRequest)
    // The code comes from the full URL together with the HTTP method, so one path can resolve to
    // different codes for GET and POST.
    val endpointCode = EndpointCodes.resolveEndpointCode(
      originalRequest.url.toString(),
      originalRequest.method,
    )
    return if (CACHEABLE_CODES.contains(endpointCode)) {
      response.newBuilder().apply {
        removeHeader("Pragma")
        removeHeader("Cache-Control")
        val cache = cacheControl.toString()
        header("Cache-Control", cache)
      }.build()
    } else response
  }
}
