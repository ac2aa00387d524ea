package auth

import api.AuthStateStore
import com.google.common.util.concurrent.SettableFuture
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import okhttp3.Request
import okhttp3.Response

/**
 * Receives the fresh tokens of an authenticator's AuthState: the state is saved with them, and the
 * request that got the 401 is sent again with the new bearer token. Without a token, or with the
 * token that the server just refused, the future gets null and OkHttp gives up.
 */
class TokenRefreshCallback(
    private val future: SettableFuture<Request?>,
    private val authManager: AuthStateStore,
    private val authState: AuthState,
    private val response: Response
) : AuthState.AuthStateAction {

    override fun execute(accessToken: String?, idToken: String?, ex: AuthorizationException?) {
        authManager.saveState(authState)
        val refused = response.request.header("Authorization") == "Bearer $accessToken"
        future.set(
            if (ex != null || accessToken == null || refused) null
            else response.request.newBuilder().header("Authorization", "Bearer $accessToken").build()
        )
    }
}
