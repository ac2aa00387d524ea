/*
 * Shows a SAML-authenticated web page that checks the user's password, then passes the outcome
 * back to the previous screen. In setupListeners, the login LiveData from the activity-scoped
 * UserLoginViewModel is observed. A non-null login is stored and triggers loadUrlWithSaml.
 * getSamlParameters reads that stored login. When a URL finishes loading, onUrlLoaded sends
 * personalInfoType from the navigation arguments as a "confirmPassword" fragment result and pops
 * this screen.
 */
package fr.telrador.benefits.ui.profile.user

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.base.ListViewModel
import app.ui.base.SamlWebPage
import logging.ErrorLogger
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.user.update.UserLoginViewModel
import app.ui.listeners.ChangePersonalInfoPasswordFragmentArgs
import app.benefits.navigation.WebViewBaseFragment

class ChangePersonalInfoPasswordFragment : WebViewBaseFragment(
    samlSeparator = ";",
    errorCodeHeader = "benefits://accueil"
) {

    /**
     * Set only by the login observer; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var login: String
    private val infoViewModel: ChangePersonalInfoPasswordFragmentArgs by navArgs()
    private val userViewModel: UserLoginViewModel by activityViewModel()

    /**
     * Returns three values in order: the stored login, the fixed application label and urlMarker,
     * each with false. Relies on login having been assigned.
     */
    override fun getSamlParameters(): Array<SamlWebPage.SamlParameter> {
        return arrayOf(
            SamlWebPage.SamlParameter(login, false),
            SamlWebPage.SamlParameter("BenefitApplicationMobile", false),
            SamlWebPage.SamlParameter(urlMarker, false)
        )
    }

    override fun onUrlLoaded(url: String?) {
        // A null URL becomes an empty string, which is then the key given to runOnceFor.
        runOnceFor(url.orEmpty()) {
            val personalInfoType = infoViewModel.personalInfoType
            val bundle = bundleOf("personalInfoType" to personalInfoType)
            // The result must be set on parentFragmentManager before popping, so that the listener
            // on the screen below receives personalInfoType.
            parentFragmentManager.setFragmentResult("confirmPassword", bundle)
            findNavController().popBackStack()
        }
    }

    override fun setupListeners() {
        super.setupListeners()

        observeViewModel(userViewModel, UserLoginViewModel.UserLoginRequest.GET_USER_LOGIN)
        userViewModel.getLogin().observe(viewLifecycleOwner) { login ->
            if (login != null) {
                this.login = login
                loadUrlWithSaml("https://idp.benefits.example/idp-web/check-user")
            } else {
                ErrorLogger.log("User login response is null")
            }
        }
    }

    override fun getViewModels(): Array<ListViewModel<*>> {
        return arrayOf(userViewModel)
    }
}
