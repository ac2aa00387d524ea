package fr.telrador.benefits.ui.jaltebex.rematerialization

import androidx.navigation.fragment.findNavController
import base.BaseViewModel
import app.ui.base.SamlWebPage
import base.loadUserData
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.user.update.UserLoginViewModel
import app.benefits.navigation.WebViewBaseFragment

class RematerializationFragment : WebViewBaseFragment(
    hasSubmenu = true,
    separator = ";",
    urlMarker = "benefits://rematerialization"
) {

    private val userViewModel: UserLoginViewModel by viewModel()

    /**
     * Assigned only when a non-null login is observed; getSamlParameters reads it, so calling that
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var login: String

    override fun getSamlParameters() = arrayOf(
        SamlWebPage.SamlParameter(name = login, isBasic = false),
        SamlWebPage.SamlParameter(name = "BenefitApplicationMobile", isBasic = false),
        SamlWebPage.SamlParameter(urlMarker, isBasic = false)
    )

    override fun getViewModels() = arrayOf<BaseViewModel<*>>(userViewModel)

    override fun setupListeners() {
        super.setupListeners()
        this.loadUserData(userViewModel, UserLoginViewModel.UserLoginRequest.GET_USER_LOGIN)
        userViewModel.login.observe(viewLifecycleOwner) { userLogin ->
            userLogin?.let {
                login = it
                // Runs only after login is set, so the SAML parameters built from it are
                // available.
                loadUrlWithSaml("https://moncompte.portal.example/rematerialization")
            }
        }
    }

    override fun onUrlLoaded(url: String) {
        processUrl(url) {
            findNavController().popBackStack()
        }
    }
}
