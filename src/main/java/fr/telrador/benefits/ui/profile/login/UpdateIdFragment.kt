/*
 * Opens the identifier-change page in the shared web view base, using ";" as the SAML separator
 * and its own error code header. Three SAML parameters, each flagged false, are passed in order:
 * the login from the navigation arguments, a fixed app id text and urlMarker. When a page loads,
 * the block given to runOnceFor, keyed by the URL (null becomes ""), calls logout(true).
 */
package fr.telrador.benefits.ui.profile.login

import app.user.update.UpdateIdFragmentArgs
import androidx.navigation.fragment.navArgs
import app.ui.base.ListViewModel
import app.ui.base.SamlWebPage
import app.benefits.navigation.WebViewBaseFragment

class UpdateIdFragment : WebViewBaseFragment(
    initialUrl = "https://sso.example/idp-web/changement-identifiant",
    samlSeparator = ";",
    errorCodeHeader = "benefits://updateId"
) {

    private val args: UpdateIdFragmentArgs by navArgs()

    override fun getViewModels() = arrayOf<ListViewModel<*>>()

    override fun getSamlParameters() = arrayOf(
        SamlWebPage.SamlParameter(args.login, false),
        SamlWebPage.SamlParameter("YOUR_APP_ID", false),
        SamlWebPage.SamlParameter(urlMarker, false)
    )

    override fun onUrlLoaded(url: String?) {
        runOnceFor(url.orEmpty()) {
            logout(true)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
