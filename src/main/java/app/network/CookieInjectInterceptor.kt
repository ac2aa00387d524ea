/*
 * Adds the cookie values stored under the "jalvilia" and "edge" preference keys of CookieStore to
 * each request, at most two of them. The preferences are read while holding the store's lock.
 */
package app.network

import android.app.Application
import android.content.Context
import api.CookieStore
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.util.HashSet
import kotlin.concurrent.withLock

/**
 * Given a request, inject stored cookie from authentication responses' "set-cookie" headers.
 */
class CookieInjectInterceptor(applicationContext: Application) :
  Interceptor {

  private val context: Context = applicationContext

  override fun intercept(chain: Interceptor.Chain): Response {
    val request: Request = chain.request()

    val builder: Request.Builder = request.newBuilder()
    // addHeader appends rather than replaces, so any Cookie header the request already has is kept
    // and each stored value becomes its own header line.
    getCookies(context).forEach { cookie ->
      builder.addHeader("Cookie", cookie)
    }

    return chain.proceed(builder.build())
  }

  /**
   * Get stored cookies from SharedPreferences.
   */
  private fun getCookies(context: Context): Set<String> {
    val store = CookieStore.getInstance(context)
    val lock = store.lock
    val prefs = store.prefs
    // Returning from inside withLock still releases the lock. Missing keys are skipped, so empty
    // preferences add no Cookie header at all.
    lock.withLock {
      val cookies = HashSet<String>()
      val jalvilia = prefs.getString("jalvilia", null)
      val edge = prefs.getString("edge", null)
      jalvilia?.also(cookies::add)
      edge?.also(cookies::add)
      return cookies
    }
  }
}
