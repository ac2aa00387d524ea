/*
 * Loads a SAML-backed web page for reissuing the PIN code, then returns to the previous screen
 * with a success flag. setupListeners observes the user login from the view model. A non-null
 * value is stored in login and the page load starts. getSamlParameters reads that stored login, so
 * it can only run after the load starts. When a URL finishes loading, onUrlLoaded writes the flag
 * into the previous back-stack entry and navigates up.
 */
package fr.telrador.benefits.ui.jaltebex.donation

import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.navigation.fragment.findNavController
import app.ui.base.ListViewModel
import app.ui.base.SamlWebPage.SamlParameter
import app.benefits.navigation.WebViewBaseFragment
import app.user.update.UserLoginViewModel

class DonationPhoneNumberPasswordFragment :
        WebViewBaseFragment(
            errorCodeHeader = "benefits://pinCodeReissue",
            samlSeparator = ";",
        ) {
    private val viewModel: UserLoginViewModel by viewModel()

    /**
     * lateinit: getSamlParameters reads it, so reading before the login observer assigns it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var login: String
    /**
     * Parameters are built in this order: the stored login, a fixed application name, then the
     * inherited urlMarker, each with false.
     */
    override fun getSamlParameters() =
            arrayOf(
                SamlParameter(login, false),
                SamlParameter("BenefitApplicationMobile", false),
                SamlParameter(urlMarker, false),
            )

    override fun onUrlLoaded(url: String?) {
        // A null URL is passed to runOnceFor as an empty string.
        runOnceFor(url.orEmpty()) {
            findNavController().apply {
                // Tells the previous screen that the PIN code reissue succeeded
                previousBackStackEntry?.savedStateHandle?.set("OTP_SUCCESS_KEY", true)
                navigateUp()
            }
        }
    }

    override fun setupListeners() {
        super.setupListeners()
        observeViewModel(
            viewModel,
            UserLoginViewModel.UserLoginRequest.GET_USER_LOGIN
        )
        viewModel.getLogin().observe(viewLifecycleOwner) { userLogin ->
            userLogin?.let {
                login = it
                loadUrlWithSaml("https://idp.example/idp-web/pin-code")
            }
        }
    }

    override fun getViewModels(): Array<ListViewModel<*>> = arrayOf(viewModel)
}
