/*
 * Fragment base that supplies SamlWebPage with its web view and loading view from an inflated
 * BimpliCommonWebviewBinding, passing its constructor options straight through. It has no view
 * models of its own and releases the binding when the view goes away.
 */
package app.benefits.navigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import fr.telrador.benefits.databinding.BimpliCommonWebviewBinding
import app.ui.base.ListViewModel
import app.ui.base.SamlWebPage

abstract class WebViewBaseFragment(
    initialUrl: String? = null,
    enableJavaScript: Boolean = false,
    samlSeparator: String = "|",
    errorCodeHeader: String? = null,
    showLoadingOnStart: Boolean = true,
    observeLoading: Boolean = false,
    applyInsets: Boolean = true,
) : SamlWebPage(
    initialUrl,
    enableJavaScript,
    samlSeparator,
    errorCodeHeader,
    showLoadingOnStart,
    observeLoading,
    applyInsets
) {

    /** Lifecycle **/

    private var _binding: BimpliCommonWebviewBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    protected val binding get() = _binding!!

    override fun getViewModels(): Array<ListViewModel<*>> = arrayOf()

    final override fun getWebView(): WebView = binding.webview
    final override fun getLoadingView(): View = binding.progress

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = BimpliCommonWebviewBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        // The WebView is destroyed while the binding still exists, before the reference is dropped
        // and the base class cleans up.
        binding.webview.destroy()
        _binding = null
        super.onDestroyView()
    }
}
