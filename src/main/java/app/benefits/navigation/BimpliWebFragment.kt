/*
 * Base for JavaScript-enabled web screens that first obtain fresh OpenID tokens and then react to
 * special URLs the page navigates to. setupActionBar shows the progress view, creates an
 * AuthorizationService and asks the stored auth state for fresh tokens, passing SsoLoginCallback
 * with this fragment and the progress view as the callback. As pages load, onUrlLoaded sends the
 * success and close URLs to the subclass hooks and hands forced redirects to onRedirect. The
 * service is kept in a field so it can be disposed when it is replaced or the view is destroyed.
 */
package app.benefits.navigation

import android.net.Uri
import androidx.core.view.isVisible
import api.AuthStateManager
import api.AuthStateStore
import net.openid.appauth.ClientSecretBasic
import fr.telrador.benefits.ui.common.tools.openUrlInBrowser
import net.openid.appauth.AuthorizationService

abstract class BimpliWebFragment : WebViewBaseFragment(enableJavaScript = true) {

    /** Lifecycle **/

    abstract fun getAuthUrl(): String

    open val redirectUri: String? = null

    private var authService: AuthorizationService? = null

    /**
     * The service is disposed before the base class tears down the view, so no
     * AuthorizationService outlives the view that created it.
     */
    override fun onDestroyView() {
        authService?.dispose()
        authService = null
        super.onDestroyView()
    }


    override fun onUrlLoaded(url: String?) {
        if (url == null) return
        when {
            url.matchesUrl("http://success") -> {
                onSuccess()
            }

            url.matchesUrl("http://close") -> {
                onCloseRequested()
            }

            else -> {
                val uri = Uri.parse(url)
                // Any other URL whose path is /forceWebviewRedirect and that carries a redirectUri
                // query parameter goes to onRedirect. Without that parameter nothing happens.
                if (uri.path == "/forceWebviewRedirect") {
                    uri.getQueryParameter("redirectUri")?.let { redirect ->
                        onRedirect(redirect)
                    }
                }
            }
        }
    }

    open fun onRedirect(uri: String) {
        openExternalUrl(uri)
    }

    /** UI **/

    final override fun setupActionBar() {
        super.setupActionBar()
        val context = requireContext().applicationContext
        val authStorage = AuthStateStore.getInstance(context) as AuthStateManager
        binding.progress.isVisible = true
        // Disposes the service left by an earlier call so repeated setup keeps only one live
        // instance.
        authService?.dispose()
        val service = AuthorizationService(context)
        authService = service
        authStorage.getState().performActionWithFreshTokens(
            service,
            ClientSecretBasic("YOUR_API_SECRET"),
            SsoLoginCallback(this@BimpliWebFragment, binding.progress),
        )
    }

    /** Loads the page in the web view. */
    fun loadUrl(url: String) = binding.webview.loadUrl(url)

    abstract fun onSuccess()
    abstract fun onCloseRequested()

    /**
     * Opens the URL in the browser, then steps the web view back one page when it has history.
     */
    fun openExternalUrl(url: String) {
        val context = requireContext()
        context.openUrlInBrowser(url)
        if (binding.webview.canGoBack()) {
            binding.webview.goBack()
        }
    }

    private companion object {
        fun String.matchesUrl(expectedUrl: String): Boolean {
            return this == expectedUrl || this == "${expectedUrl}/"
        }
    }
}
