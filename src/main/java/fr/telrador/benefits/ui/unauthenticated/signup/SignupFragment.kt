/*
 * Shows a web sign-up page through SamlWebPage and passes it the scanned card's number and expiry
 * from the navigation arguments. getSamlParameters and getSamlSuffix supply the values the base
 * page uses. getWebView and getLoadingView hand it views from the binding built in onCreateView.
 * onUrlLoaded watches for the app's own redirect, which ends sign-up by finishing the activity
 * with RESULT_OK.
 */
package fr.telrador.benefits.ui.unauthenticated.signup

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import app.binding.ListBinding
import fr.telrador.benefits.R.layout as LayoutIds
import app.resources.ResourceIds
import app.ui.base.SamlWebPage
import app.ui.base.WebPageInterceptor
import cardscan.SignupFragmentArgs
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.LinearProgressIndicator
import app.codec.DateFormats.format as formatDate

class SignupFragment : SamlWebPage(
    "https://idp.example/idp-web/create-account/first-step",
    hardwareAccelerationAuthorized = true
) {

    private val workflow: SignupFragmentArgs by navArgs()
    private var binding : ListBinding?=null

    override var menuId: Int? = 0

    /**
     * The expiry, when present, is formatted as a two-digit month followed by a two-digit year,
     * four characters in all; a null expiry leaves that parameter null.
     */
    override fun getSamlParameters(): Array<SamlParameter> {
        return arrayOf(
                SamlParameter(null, false),
                SamlParameter(null, false),
                SamlParameter("BenefitApplicationMobile", false),
                SamlParameter(workflow.creditCardNumber, true),
                SamlParameter(workflow.creditCardExpirationDate?.let { formatDate("MMyy", it) }, true),
                SamlParameter("app.beneficiaire.example://accueil", false)
        )
    }

    /**
     * Supplies the product argument as the suffix the base page uses.
     */
    override fun getSamlSuffix() = workflow.product

    /**
     * contentView holds the progress indicator and footerView holds the WebView passed to the
     * binding, so both are valid only between onCreateView and onDestroyView.
     */
    override fun getLoadingView(): View = binding!!.contentView as LinearProgressIndicator

    override fun getWebView(): WebView = binding!!.footerView as WebView

    override fun onUrlLoaded(url: String?) {
        // Nothing happens while the fragment is being removed; only an exact match of the app
        // redirect ends sign-up, and RESULT_OK goes to the activity's caller.
        if (!isRemoving && url == "app.beneficiaire.example://accueil") {
            with(requireActivity()) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            navigateBack()
            return true
        }
        return false
    }

    /**
     * The scan button pops back to the previous destination.
     */
    override fun bindViews() {
        super.bindViews()
        (binding!!.headerView as MaterialButton).setOnClickListener { findNavController().popBackStack() }
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View? {
        // Same lookup chain as the card scan screen: id keeps the last id tried, so the exception
        // names the missing view.
        val view = inflater.inflate(LayoutIds.fragment_signup, null, false)
        var id = ResourceIds.bt_scan_card
        val button = ViewBindings.findChildViewById<MaterialButton>(view, id)
        if (button != null) {
            id = ResourceIds.pi_loading
            val indicator = ViewBindings.findChildViewById<LinearProgressIndicator>(view, id)
            if (indicator != null) {
                id = ResourceIds.signUpWebView
                val webView = ViewBindings.findChildViewById<WebView>(view, id)
                if (webView != null) {
                    binding = ListBinding(view as ConstraintLayout, button, indicator, webView, 1)
                    return binding!!.layout
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        // Destroyed before the binding is cleared, because getWebView reads the view through
        // binding.
        getWebView().destroy()
        binding = null
        super.onDestroyView()
    }

    override fun setupActionBar() {
        super.setupActionBar()
        (binding!!.footerView as WebView).url
    }

    override fun navigateBack() {
        // Going back from this page always ends the activity, unlike the scan button, which only
        // pops a destination.
        requireActivity().finish()
    }

    override fun getInterceptors(): Array<WebPageInterceptor<*>> = arrayOf()
}
