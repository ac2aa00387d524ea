/*
 * Fetches the user's login through UserLoginViewModel, then loads a web page with SAML parameters
 * built from that login. When the page reports a loaded URL, it navigates to the PIN result screen
 * and forwards startDestinationId. The login observer must run before getSamlParameters, because
 * login is only set there. On destroy it posts a fragment result that asks for the PIN on-boarding
 * tooltip.
 */
package fr.telrador.benefits.ui.card.pincode.phone

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.base.ListViewModel
import app.ui.base.SamlWebPage
import app.pincode.navigation.PinCodePhoneNumberPasswordFragmentArgs
import fr.telrador.benefits.R
import fr.telrador.benefits.ui.common.tools.addFragmentResult
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.user.update.UserLoginViewModel
import app.benefits.navigation.WebViewBaseFragment

class PinCodePhoneNumberPasswordFragment : WebViewBaseFragment(
    enableJavaScript = true,
    samlSeparator = ";",
    errorCodeHeader = "benefits://pinCodeReissue"
) {

    private val loginViewModel by viewModel<UserLoginViewModel>()
    private val navArgs by navArgs<PinCodePhoneNumberPasswordFragmentArgs>()
    /**
     * Assigned only in the login observer; calling getSamlParameters before a non-null login
     * arrives throws UninitializedPropertyAccessException.
     */
    private lateinit var login: String

    override fun getSamlParameters() = arrayOf(
        SamlWebPage.SamlParameter(login, false),
        SamlWebPage.SamlParameter("BenefitApplicationMobile", false),
        SamlWebPage.SamlParameter(urlMarker, false),
    )

    override fun onUrlLoaded(url: String?) {
        // A null url is passed to runOnceFor as an empty string.
        runOnceFor(url.orEmpty()) {
            findNavController()
                .navigate(
                    R.id.action_jaltebex_pin_code_phone_number_result,
                    Bundle().apply {
                        // Forwarded so the result screen can pop back to the screen that started
                        // this flow.
                        putInt(
                            "startDestinationId",
                            navArgs.startDestinationId
                        )
                    }
                )
        }
    }

    override fun onDestroy() {
        // Posted to the activity before super.onDestroy, each time this fragment is destroyed.
        requireActivity().addFragmentResult(
            "SHOW_PIN_ON_BOARDING_TOOLTIP_REQUEST_KEY",
            "SHOW_PIN_ON_BOARDING_TOOLTIP_BUNDLE_KEY" to true
        )
        super.onDestroy()
    }

    override fun getViewModels(): Array<ListViewModel<*>> = arrayOf(loginViewModel)

    override fun setupListeners() {
        super.setupListeners()

        observeViewModel(
            loginViewModel,
            UserLoginViewModel.UserLoginRequest.GET_USER_LOGIN
        )

        loginViewModel.getLogin().observe(viewLifecycleOwner) {
            // Null logins are ignored, and each non-null value loads the page again.
            if (it != null) {
                login = it

                loadUrlWithSaml("https://idp.example/idp-web/pin-code")
            }
        }
    }
}
