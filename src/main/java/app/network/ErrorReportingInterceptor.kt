/*
 * Reports failed calls with status 400, 403, 404, 500 or 503 to Crashlytics and returns the
 * response unchanged in every case. A report sets custom keys for the status code, the URL and
 * usually the response body. It also sets the user id to the encrypted, Base64-encoded login when
 * one is stored, and records an exception carrying the status code, message and URL.
 */
package app.network

import android.util.Base64
import app.session.LoginStore
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.client.ClientInfo
import okhttp3.Interceptor
import okhttp3.Response
import java.net.MalformedURLException
import java.net.URL

class ErrorReportingInterceptor(
  private val userLoginCache: LoginStore,
  private val encryptor: ClientInfo,
) : Interceptor {

  /**
   * Failing codes outside this list, such as 401 or 502, are not reported.
   */
  private val statusCodes = arrayOf(400, 403, 404, 500, 503)

  override fun intercept(chain: Interceptor.Chain): Response {
    val request = chain.request()
    val response = chain.proceed(request)
    val statusCode = response.code

    if (!response.isSuccessful && statusCodes.contains(statusCode)) {
      val url: URL = try {
        URL(request.url.toString())
      } catch (e: MalformedURLException) {
        throw RuntimeException(e)
      }
      val urlString = url.toString()
      val exception = Exception("Api failure ${statusCode} ${response.message}\nUrl = $urlString")
      // peekBody reads a copy, so the caller can still consume the body; Long.MAX_VALUE puts no
      // limit on its size. For a 400 on the two listed URL patterns, no body is attached.
      val payload = when {
        statusCode == 400 && (urlString.contains("advancePayment/v1/advancePaymentUsers/") || urlString.endsWith("holder/v1/holders")) -> null
        else -> response.peekBody(Long.MAX_VALUE)
      }
      val crashlytics = FirebaseCrashlytics.getInstance()
      crashlytics.setCustomKey("http_code", statusCode.toString())
      crashlytics.setCustomKey("url", urlString)
      payload?.also {
        crashlytics.setCustomKey("errors", it.string())
      }

      // The login is only reported in encrypted form
      val plaintext: ByteArray? = userLoginCache.getLogin()?.toByteArray()
      plaintext?.also {
        // The buffer is sized with getOutputSize. update returns how many bytes it wrote, and
        // doFinal writes the rest starting at that offset.
        val ciphertext = ByteArray(encryptor.cipher.getOutputSize(it.size))
        var offset = encryptor.cipher.update(it, 0, it.size, ciphertext, 0)
        encryptor.cipher.doFinal(ciphertext, offset)
        // Base64.DEFAULT inserts line breaks into long output.
        val encrypted = Base64.encodeToString(ciphertext, Base64.DEFAULT)
        crashlytics.setUserId(encrypted)
      }

      crashlytics.recordException(exception)

    }
    return response
  }
}
