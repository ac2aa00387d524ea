/*
 * Opens the secret-question change page in the web view base, with the same three SAML parameters
 * as the other update screens: the login from the navigation arguments, a fixed app id text and
 * urlMarker. It uses its own error code header. When a page loads, the block given to runOnceFor
 * is keyed by that URL and navigates back up.
 */
package fr.telrador.benefits.ui.profile.login

import app.user.update.UpdateSecretQuestionFragmentArgs
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.base.SamlWebPage
import logging.ErrorLogger
import app.benefits.navigation.WebViewBaseFragment

class UpdateSecretQuestionFragment : WebViewBaseFragment(
    initialUrl = "https://sso.example/idp-web/changement-question",
    samlSeparator = ";",
    errorCodeHeader = "jaltebex://secretQuestion"
) {

    private val args: UpdateSecretQuestionFragmentArgs by navArgs()

    override fun getSamlParameters() = arrayOf(
        SamlWebPage.SamlParameter(args.login, false),
        SamlWebPage.SamlParameter("YOUR_APP_ID", false),
        SamlWebPage.SamlParameter(urlMarker, false)
    )

    override fun onUrlLoaded(url: String?) {
        runOnceFor(url.orEmpty()) {
            findNavController().navigateUp()
        }
    }

    override fun setupActionBar() {
        super.setupActionBar()
        // Runs after the base action bar setup and writes three entries: the login argument, the
        // fixed app id text and urlMarker.
        ErrorLogger.log("UpdateSecretQuestionFragment login: ${args.login}")
        ErrorLogger.log("UpdateSecretQuestionFragment BuildConfig.APP_ID: YOUR_APP_ID")
        ErrorLogger.log("UpdateSecretQuestionFragment URL_REDIRECTION: $urlMarker")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
