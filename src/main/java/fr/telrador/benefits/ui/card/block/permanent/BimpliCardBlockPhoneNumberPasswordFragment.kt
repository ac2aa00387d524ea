/*
 * Gets the user's login, then opens the PIN-code page of the identity provider in a web view with
 * SAML parameters. These are built from the login, a fixed application name and urlMarker, and are
 * joined with ";". Order matters: login is set only when the view model sends a non-null value,
 * and loadUrlWithSaml is called right after that, so getSamlParameters sees an initialised login.
 * When a URL loads, the fragment marks OTP success on the previous back stack entry and returns to
 * it.
 */
package fr.telrador.benefits.ui.card.block.permanent

import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.navigation.fragment.findNavController
import app.benefits.navigation.WebViewBaseFragment
import app.ui.base.ListViewModel
import app.ui.base.SamlWebPage.SamlParameter
import app.user.update.UserLoginViewModel
import app.user.update.UserLoginViewModel.UserLoginRequest

class BimpliCardBlockPhoneNumberPasswordFragment : WebViewBaseFragment(
    samlSeparator = ";",
    errorCodeHeader = "benefits://pinCodeReissue"
) {
    private val phoneViewModel: UserLoginViewModel by viewModel()
    /**
     * lateinit: reading it before the first non-null login arrives throws, so nothing may build
     * the parameters earlier.
     */
    private lateinit var login: String

    /**
     * The order is login, then the application name, then urlMarker.
     */
    override fun getSamlParameters() = arrayOf(
            SamlParameter(login, false),
            SamlParameter("BenefitApplicationMobile", false),
            SamlParameter(urlMarker, false)
        )

    override fun onUrlLoaded(url: String?) {
        // Any loaded URL that reaches here stores OTP_SUCCESS_KEY = true on the block screen's
        // saved state and pops the back stack, inside runOnceFor for that URL.
        runOnceFor(url.orEmpty()) {
            findNavController().apply {
                previousBackStackEntry?.savedStateHandle?.set("OTP_SUCCESS_KEY", true)
                popBackStack()
            }
        }
    }

    override fun setupListeners() {
        super.setupListeners()

        // Lets the base class handle the GET_USER_LOGIN request state for this view model.
        observeViewModel(phoneViewModel, UserLoginRequest.GET_USER_LOGIN)
        // Null logins are ignored, and each non-null login stores it and reloads the page.
        phoneViewModel.getLogin().observe(viewLifecycleOwner) { login ->
            login?.also { userLogin ->
                this.login = userLogin
                loadUrlWithSaml(IDP_URL)
            }
        }
    }

    /**
     * Hands phoneViewModel to the base class, which observes it.
     */
    override fun getViewModels(): Array<ListViewModel<*>> = arrayOf(phoneViewModel)

    private companion object {
        private const val IDP_URL = "https://idp.bank.example/idp-web/pin-code"
    }
}
