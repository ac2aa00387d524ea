/*
 * Sends every request with a fixed Basic Authorization header and a form-urlencoded Content-Type,
 * replacing any existing values for both.
 */
package app.network

import android.util.Base64
import okhttp3.Interceptor
import okhttp3.Response

class BasicAuthInterceptor : Interceptor {

  override fun intercept(chain: Interceptor.Chain): Response {
    val enc =
      "<client-id>:<client-secret>"
        .toByteArray()
    val base64 = Base64.encodeToString(enc, Base64.NO_WRAP)
    return chain.proceed(
      chain.request().newBuilder()
        .header("Authorization", "Basic $base64")
        .header("Content-Type", "application/x-www-form-urlencoded")
        .build()
    )
  }
}
