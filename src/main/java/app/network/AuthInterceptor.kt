package app.network

import android.content.Context
import api.AuthStateManager
import api.AuthStateStore
import fr.telrador.benefits.common.model.equipment.ProviderId
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Bearer token is retrieved from the [AuthStateStore].
 */
class AuthInterceptor(
  private val applicationContext: Context,
  private val providerId: ProviderId,
) : Interceptor {
  override fun intercept(chain: Interceptor.Chain): Response {
    // The token is read from the store on every request, so a newly stored state applies at once;
    // a request that carries its own authorization keeps it.
    val token = (AuthStateStore.getInstance(applicationContext) as AuthStateManager)
      .getAuthState(providerId)
      .accessToken
    // URLs containing "jalvilia-images" pass through unchanged, without Authorization or
    // Content-Type.
    return if (chain.request().url.toString().contains("jalvilia-images")) {
      chain.proceed(chain.request())
    } else {
      chain.proceed(
        chain.request().newBuilder()
          .apply { if (chain.request().header("Authorization") == null) header("Authorization", "Bearer $token") }
          .header("Content-Type", "application/json")
          .build()
      )
    }
  }
}
