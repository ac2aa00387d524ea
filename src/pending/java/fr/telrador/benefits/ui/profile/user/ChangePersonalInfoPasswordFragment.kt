package fr.telrador.benefits.ui.profile.user

import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.base.ListViewModel
import app.ui.base.SamlWebPage
import base.observeEvent
import logging.Logger
import app.user.update.UserLoginViewModel
import app.ui.listeners.ChangePersonalInfoPasswordFragmentArgs
import app.benefits.navigation.WebViewBaseFragment

class ChangePersonalInfoPasswordFragment : WebViewBaseFragment(
    isSSOScheme = true,
    separator = ";",
    urlToLoad = "benefits://accueil"
) {

    /**
     * Set only by the userLogin observer; getSamlParameters reads it, so that must not run before
     * a non-null login has arrived.
     */
    private lateinit var login: String
    private val infoViewModel: ChangePersonalInfoPasswordFragmentArgs by navArgs()
    private val userViewModel by viewModels<UserLoginViewModel>({ requireActivity() })

    override fun getSamlParameters(): Array<SamlWebPage.SamlParameter> {
        return arrayOf(
            SamlWebPage.SamlParameter(
                param = login,
                isBase64Encoded = false
            ),
            SamlWebPage.SamlParameter(
                param = "BenefitApplicationMobile",
                isBase64Encoded = false
            ),
            SamlWebPage.SamlParameter(
                param = urlMarker,
                isBase64Encoded = false
            )
        )
    }

    override fun onUrlLoaded(url: String) {
        runOnceFor(url) {
            val personalInfoType = infoViewModel.personalInfoType
            // Hands personalInfoType to the "confirmPassword" result before leaving this screen.
            val bundle = bundleOf("personalInfoType" to personalInfoType)
            parentFragmentManager.a0(bundle, "confirmPassword")
            findNavController().q()
        }
    }

    override fun setupListeners() {
        super.setupListeners()

        observeEvent(userViewModel, UserLoginViewModel.UserLoginRequest.GET_USER_LOGIN)
        userViewModel.userLogin.observe(viewLifecycleOwner) { login ->
            if (login != null) {
                this.login = login
                // Assigned before loading because loadUrlWithSaml leads to getSamlParameters
                // reading login. A null login only logs, so the page never loads.
                loadUrlWithSaml("https://idp.benefits.example/idp-web/check-user")
            } else {
                Logger.error("User login response is null")
            }
        }
    }

    override fun getViewModels(): Array<ListViewModel<*>> {
        return arrayOf(userViewModel)
    }
}
