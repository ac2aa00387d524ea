/*
 * Shows a web page for the card flow. setupListeners asks the view model to load a URL for the id
 * in the navigation arguments, and each URL emitted is loaded with SAML. onUrlLoaded watches every
 * loaded page for the return URL. On that URL it erases the context cache and maps the result
 * query parameter to a status. It then navigates to the parameters screen when a supplementary
 * payment amount is set, and to the amount screen otherwise, passing the id and the status.
 */
package fr.telrador.benefits.ui.jaltebex.dortavex

import androidx.core.net.toUri
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.base.ListViewModel
import app.employee.DortaVexAmountCreationFragmentArgs
import app.employee.DortaVexParametersFragmentArgs
import app.employee.DortaVexUrlViewModel
import app.employee.DortaVexWebViewFragmentArgs
import fr.telrador.benefits.R
import fr.telrador.benefits.common.model.telrador.TelradorDortaVexCardResultStatus
import fr.telrador.benefits.ui.common.tools.eraseCache
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.benefits.navigation.WebViewBaseFragment

class DortaVexWebViewFragment : WebViewBaseFragment() {

    private val navArgs: DortaVexWebViewFragmentArgs by navArgs()

    private val viewModel: DortaVexUrlViewModel by viewModel()

    private val cache = LinkedHashMap<Any, Any?>()

    override fun getViewModels(): Array<ListViewModel<*>> = arrayOf(viewModel)

    override fun setupListeners() {
        super.setupListeners()

        viewModel.loadUrl(navArgs.id)
        // The observer is bound to viewLifecycleOwner, so it stops when the view is destroyed.
        viewModel.url.observe(viewLifecycleOwner) {
            loadUrlWithSaml(it)
        }
    }

    override fun onUrlLoaded(url: String?) {
        // The card flow ends by redirecting to the return URL carrying the result code
        if (url != null && url.startsWith("sampleapp://cardreturn.example")) {
            requireContext().eraseCache()

            val uri = url.toUri()
            // This is null when the parameter is absent, which leads to the SUCCESS default below.
            val result = uri.getQueryParameter("result")?.toInt()

            // Default is success
            val status: TelradorDortaVexCardResultStatus =
                result?.let { TelradorDortaVexCardResultStatus.fromCode(it) }
                    ?: TelradorDortaVexCardResultStatus.SUCCESS

            // Any amount above zero routes to parameters, and zero or below routes to amount
            // creation.
            if (navArgs.supplementaryPaymentAmount > 0) {
                findNavController().navigate(
                    R.id.action_bimpli_plus_webview_to_bimpli_plus_parameters,
                    DortaVexParametersFragmentArgs(navArgs.id, status).toBundle()
                )
            } else {
                findNavController().navigate(
                    R.id.action_bimpli_plus_webview_to_bimpli_plus_amount,
                    DortaVexAmountCreationFragmentArgs(navArgs.id, status).toBundle()
                )
            }
        }
    }

    override fun clearViewCache() {
        cache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
