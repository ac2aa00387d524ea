/*
 * Base for fragments that show a WebView whose start URL may carry a SAML token. The subclass
 * supplies the WebView and the parameters, and setupActionBar configures the view and loads the
 * start URL. A private WebViewClient toggles the loading view and reports each visited URL through
 * onUrlLoaded. runOnceFor lets subclasses fire an action the first time the marker URL is reached.
 */
package app.ui.base

import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import android.util.Base64
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient

abstract class SamlWebPage(
    private val startUrl: String? = null,
    private val scriptsEnabled: Boolean = false,
    private val samlSeparator: String = "|",
    protected val urlMarker: String? = null,
    displayTopNavigation: Boolean = true,
    displayBottomNavigation: Boolean = false,
    openIdEnabled: Boolean = true,
    private val hardwareAccelerationAuthorized: Boolean = false
) : BaseAuthenticationFragment(
    displayTopNavigation = displayTopNavigation,
    displayBottomNavigation = displayBottomNavigation,
    fullHostActivity = openIdEnabled
) {

    protected abstract fun getWebView(): WebView
    protected open fun getLoadingView(): View? = null

    /**
     * Set when runOnceFor fires and never cleared in this class, so the action runs at most once
     * per instance.
     */
    private var actionInvoked = false
    /**
     * loadUrl is asynchronous, so right after setup this can still be null or an earlier URL.
     */
    protected var currentUrl: String? = null

    protected open fun onUrlLoaded(url: String?) = Unit

    protected open fun getSamlSuffix(): String? = null
    protected open fun getSamlParameters(): Array<SamlParameter> = arrayOf()

    /** The pages of this web screen that the app handles itself; none by default. */
    protected open fun getInterceptors(): Array<WebPageInterceptor<*>> = arrayOf()

    override fun getViewModels(): Array<out ListViewModel<*>> = arrayOf()

    override fun bindViews() {
        getWebView().setOnKeyListener(BackNavigationKeyListener(this))
    }

    override fun setupActionBar() {
        super.setupActionBar()
        setAdjustResizeMode()
        getWebView().apply {
            // Rendering is forced to software unless the subclass allows hardware acceleration.
            if (!hardwareAccelerationAuthorized) setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            webViewClient = SamlWebViewClient(getLoadingView(), this@SamlWebPage)
            // DOM storage follows the same flag as JavaScript.
            settings.javaScriptEnabled = scriptsEnabled
            settings.domStorageEnabled = scriptsEnabled
            // With no start URL, nothing is loaded here.
            startUrl?.let(::loadUrlWithSaml)
        }
        currentUrl = getWebView().url
    }

    protected fun loadUrlWithSaml(webViewUrl: String) {
        // With no SAML parameters, the URL is loaded unchanged.
        val targetUrl = getWebView().takeIf { getSamlParameters().isNotEmpty() }
            ?.run {
                // A parameter is dropped only when it is blank and removeIfBlank is set, and kept
                // nulls join as empty text. Example: "a", null with removeIfBlank false, and ""
                // with the default give "a|".
                val parameters = getSamlParameters()
                    .filter { !TextUtils.isEmpty(it.value) || !it.removeIfBlank }
                    .map { it.value }
                    .joinToString(samlSeparator, transform = NullToEmptyString)
                    .toByteArray()
                // NO_WRAP keeps the Base64 text on one line, and Uri.encode escapes +, / and = so
                // the token stays one path segment.
                val samlTokenValue = Base64.encodeToString(parameters, Base64.NO_WRAP).encoded()
                // A trailing slash gets the token appended directly, with no suffix. Otherwise a
                // slash, the token and any "/suffix" are added. Example: base "x" with token T and
                // suffix S gives "x/T/S", while "x/" gives "x/T".
                webViewUrl.takeIf {
                    it.endsWith("/")
                }
                    ?.plus(samlTokenValue) ?: "$webViewUrl/$samlTokenValue${getSamlSuffix()?.let { "/$it" }.orEmpty()}"
            } ?: webViewUrl

        getWebView().loadUrl(targetUrl)
    }

    private fun String.encoded() = Uri.encode(this)

    /**
     * Runs only when the URL equals urlMarker exactly and the action has not run yet; a null
     * urlMarker never matches.
     */
    protected fun runOnceFor(url: String, action: () -> Unit) {
        if (urlMarker == url && !actionInvoked) {
            actionInvoked = true
            action()
        }
    }

    /**
     * The loading view is captured once at setup, and the page is kept so URL changes can be
     * reported back to it.
     */
    private class SamlWebViewClient(private val loadingView: View?, private val page: SamlWebPage) : WebViewClient() {

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            loadingView?.visibility = View.VISIBLE
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            loadingView?.visibility = View.GONE
        }

        /**
         * Reports the WebView's current URL rather than the url argument, on the UI thread. The
         * report is skipped when the fragment has no activity.
         */
        override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
            page.activity?.runOnUiThread {
                page.onUrlLoaded(view?.url.orEmpty())
            }
            super.doUpdateVisitedHistory(view, url, isReload)
        }
    }

    /**
     * removeIfBlank defaults to true, so blank values are dropped unless a parameter opts out.
     */
    protected data class SamlParameter(
        val value: String?,
        val removeIfBlank: Boolean = true
    )

    companion object {
        const val NO_FLAGS2 = 0
    }
}
