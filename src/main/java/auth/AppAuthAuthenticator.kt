/*
 * Builds a retry request for OkHttp after an authentication challenge by asking the stored AppAuth
 * state for fresh tokens. The refresh reports back through TokenRefreshCallback, which gets the
 * future, store, state and failed response, and authenticate waits for it to complete that future.
 */
package auth

import android.app.Application
import android.content.Context
import api.AuthStateStore
import com.google.common.util.concurrent.SettableFuture
import net.openid.appauth.ClientSecretBasic
import net.openid.appauth.AuthorizationService
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class AppAuthAuthenticator(applicationContext: Application) : Authenticator
{
    private val context: Context = applicationContext
    private val authService = AuthorizationService(applicationContext)

    override fun authenticate(route: Route?, response: Response) : Request?
    {
        val future = SettableFuture.create<Request?>()
        val authManager = AuthStateStore.getInstance(context)
        val authState = authManager.getState()

        authState.performActionWithFreshTokens(authService, ClientSecretBasic("YOUR_API_SECRET"), TokenRefreshCallback(future, authManager, authState, response))

        // Blocks the OkHttp thread with no timeout until the callback sets a value; a null result
        // tells OkHttp not to retry.
        return future.get()
    }
}
