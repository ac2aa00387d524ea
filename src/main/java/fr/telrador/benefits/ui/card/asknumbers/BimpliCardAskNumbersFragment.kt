/*
 * Loads a PIN-code web page through a SAML request so that the card numbers can be shown. When the
 * listeners are set up, the user login view model is asked for the login. Once the login arrives,
 * it is stored and the page is loaded with SAML parameters built from it, so getSamlParameters
 * depends on the login being set first. When a URL finishes loading, the card info is fetched
 * again from the activity assets and the fragment navigates up.
 */
package fr.telrador.benefits.ui.card.asknumbers

import androidx.navigation.fragment.findNavController
import app.benefits.navigation.WebViewBaseFragment
import logging.ErrorLogger
import app.ui.base.ListViewModel
import app.ui.base.SamlWebPage.SamlParameter
import app.user.update.UserLoginViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import quadatia.QuadaTiaViewModel

internal class BimpliCardAskNumbersFragment :
    WebViewBaseFragment(enableJavaScript = true, samlSeparator = ";", errorCodeHeader = "benefits://accueil") {

    private val userLoginViewModel by viewModel<UserLoginViewModel>()
    private val cardInfoViewModel by activityViewModel<QuadaTiaViewModel>()

    /**
     * Only the login observer sets this value, and because it is lateinit, reading it earlier
     * throws.
     */
    private lateinit var login: String

    override fun getSamlParameters(): Array<SamlParameter> {
        return arrayOf<SamlParameter>(
            SamlParameter(login, false),
            SamlParameter("BenefitApplicationMobile", false),
            SamlParameter(urlMarker, false),
            SamlParameter("show-card-number", false)
        )
    }

    override fun onUrlLoaded(url: String?) {
        // A null URL is passed on as an empty string.
        runOnceFor(url.orEmpty()) {
            cardInfoViewModel.fetch(requireActivity().assets)
            findNavController().navigateUp()
        }
    }

    override fun setupListeners() {
        super.setupListeners()
        observeViewModel(
            userLoginViewModel,
            UserLoginViewModel.UserLoginRequest.GET_USER_LOGIN
        )
        // Once the user login is known, the PIN code page is loaded with it
        userLoginViewModel.getLogin().observe(viewLifecycleOwner) { userLogin ->
            if (userLogin != null) {
                login = userLogin
                loadUrlWithSaml("https://identity.example/idp-web/pin-code")
            } else {
                // No page is loaded in this case, so the fragment stays on its current content.
                ErrorLogger.log("user login is null")
            }
        }
    }

    override fun getViewModels(): Array<ListViewModel<*>> = arrayOf(userLoginViewModel, cardInfoViewModel)
}
