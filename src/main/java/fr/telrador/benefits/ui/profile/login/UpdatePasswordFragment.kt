/*
 * Opens the password-change page in the web view base, passing the login argument, a fixed app id
 * text and urlMarker as SAML parameters. When a page loads, the block given to runOnceFor is keyed
 * by that URL.
 */
package fr.telrador.benefits.ui.profile.login

import app.user.update.UpdateIdFragmentArgs
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.base.ListViewModel
import app.ui.base.SamlWebPage
import fr.telrador.benefits.ui.common.tools.makeAndShowSnackbarWithCloseButton
import fr.telrador.benefits.R.string as StringIds
import app.benefits.navigation.WebViewBaseFragment

class UpdatePasswordFragment : WebViewBaseFragment(
    initialUrl = "https://sso.example/idp-web/changement-mot-de-passe",
    samlSeparator = ";",
    errorCodeHeader = "benefits://updatePassword"
) {

    private val args: UpdateIdFragmentArgs by navArgs()

    override fun getViewModels() = arrayOf<ListViewModel<*>>()

    override fun getSamlParameters() = arrayOf(
        SamlWebPage.SamlParameter(args.login, false),
        SamlWebPage.SamlParameter("YOUR_APP_ID", false),
        SamlWebPage.SamlParameter(urlMarker, false)
    )

    override fun onUrlLoaded(url: String?) {
        // This block shows the confirmation snackbar before navigateUp, so the message is raised
        // while this fragment is still attached, and then returns the user to the previous screen.
        runOnceFor(url.orEmpty()) {
            makeAndShowSnackbarWithCloseButton(StringIds.update_password_confirm)
            findNavController().navigateUp()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
