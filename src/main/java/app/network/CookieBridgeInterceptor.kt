/*
 * Works in one of two modes, chosen by the constructor. Built with an Application, it copies every
 * Set-Cookie value from each response into the shared CookieStore preferences. Built with a
 * CookieJar, it fills in the standard request headers: body length, Host, Connection, gzip,
 * cookies and User-Agent. It then hands the response cookies to the jar and transparently unzips a
 * gzip response it asked for itself.
 */
package app.network

import android.app.Application
import android.content.Context
import api.CookieStore
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.RealResponseBody
import okhttp3.internal.http.promisesBody
import okhttp3.internal.http.receiveHeaders
import okhttp3.internal.toHostHeader
import okio.GzipSource
import okio.buffer
import java.util.HashSet
import kotlin.concurrent.withLock

/**
 * The mode is 0 when the target is a Context and 1 when it is a CookieJar, and the casts below
 * rely on that pairing, which only the public constructors set.
 */
class CookieBridgeInterceptor private constructor(private val mode: Int, private val target: Any) :
  Interceptor {
  constructor(applicationContext: Application) : this(0, applicationContext)
  constructor(cookieJar: CookieJar) : this(1, cookieJar)

  override fun intercept(chain: Interceptor.Chain): Response {
    return if (mode == 0) {
      val response = chain.proceed(chain.request())
      // A HashSet drops identical Set-Cookie lines before they are stored.
      val cookieList = HashSet<String>()
      response.headers.values("Set-Cookie").forEach {
        cookieList.add(it)
      }
      val store = CookieStore.getInstance(target as Context)
      val lock = store.lock
      val prefs = store.prefs
      lock.withLock {
        val editor = prefs.edit()
        // Values containing "jalvilia" go under "jalvilia" and all others under "edge". Several
        // values for one key overwrite each other, and HashSet order decides which one remains.
        cookieList.forEach { editor.putString(if (it.contains("jalvilia")) "jalvilia" else "edge", it) }
        // Commit writes synchronously while the lock is held, and a failed write throws
        // IllegalStateException instead of returning the response.
        check(editor.commit()) { "Failed to write state to shared prefs" }
      }
      response
    } else {
      val originalRequest = chain.request()
      val requestBuilder = originalRequest.newBuilder()
      val body = originalRequest.body
      var transparentGzip = false

      if (body != null) {
        val contentType = body.contentType()
        if (contentType != null) {
          requestBuilder.header("Content-Type", contentType.toString())
        }

        val contentLength = body.contentLength()
        // A length of -1 means unknown. For example, a 42-byte body gets "Content-Length: 42" with
        // no Transfer-Encoding, while an unknown length is sent chunked.
        if (contentLength != -1L) {
          requestBuilder.header("Content-Length", contentLength.toString())
          requestBuilder.removeHeader("Transfer-Encoding")
        } else {
          requestBuilder.header("Transfer-Encoding", "chunked")
          requestBuilder.removeHeader("Content-Length")
        }
      }

      if (originalRequest.header("Host") == null) {
        requestBuilder.header("Host", originalRequest.url.toHostHeader())
      }

      if (originalRequest.header("Connection") == null) {
        requestBuilder.header("Connection", "Keep-Alive")
      }

      // Gzip is requested only when the caller set neither Accept-Encoding nor Range.
      // transparentGzip records that this interceptor made the request, and only then is the
      // response unzipped below.
      if (originalRequest.header("Accept-Encoding") == null &&
        originalRequest.header("Range") == null
      ) {
        transparentGzip = true
        requestBuilder.header("Accept-Encoding", "gzip")
      }

      val cookies = (target as CookieJar).loadForRequest(originalRequest.url)
      if (cookies.isNotEmpty()) {
        requestBuilder.header("Cookie", cookieHeader(cookies))
      }

      if (originalRequest.header("User-Agent") == null) {
        requestBuilder.header("User-Agent", userAgent);
      }

      val requestWithHeaders = requestBuilder.build()
      val response = chain.proceed(requestWithHeaders)
      (target as CookieJar).receiveHeaders(requestWithHeaders.url, response.headers)

      // The rebuilt response points at the request that was actually sent, with the headers added
      // here.
      val responseBuilder = response
        .newBuilder()
        .request(requestWithHeaders)

      // The response is unzipped only when gzip was requested here, the server answered with gzip,
      // and the response has a body.
      if (transparentGzip && "gzip".equals(
          response.header("Content-Encoding"),
          ignoreCase = true
        ) && response.promisesBody()
      ) {
        val responseBody = response.body
        if (responseBody != null) {
          val gzipSource = GzipSource(responseBody.source())
          // Content-Encoding and Content-Length describe the compressed bytes, so they are
          // removed, and the new body's length is given as -1 (unknown).
          val strippedHeaders = response.headers
            .newBuilder()
            .removeAll("Content-Encoding")
            .removeAll("Content-Length")
            .build()
          responseBuilder.headers(strippedHeaders)
          val contentType = response.header("Content-Type")
          responseBuilder.body(
            RealResponseBody(
              contentType,
              -1L,
              gzipSource.buffer()
            )
          )
        }
      }

      return responseBuilder.build()
    }
  }

  /**
   * This is sent only when the request has no User-Agent of its own.
   */
  private val userAgent = "okhttp/5.0.0-alpha.10";

  /**
   * Only names and values are joined, without attributes such as path or expiry. For example,
   * cookies a=1 and b=2 give "a=1; b=2".
   */
  private fun cookieHeader(cookies: List<Cookie>): String =
    cookies.joinToString("; ") { "${it.name}=${it.value}" }
}
