/*
 * Shows a web page opened with SAML parameters once the user's login is known, and closes the
 * screen after a page loads. setupListeners observes the login from UserLoginViewModel, stores
 * each non-null value and starts loadUrlWithSaml. getSamlParameters returns that login, a fixed
 * string and urlMarker, in that order. onUrlLoaded pops the back stack inside runOnceFor, keyed by
 * the loaded URL.
 */
package fr.telrador.benefits.ui.jaltebex.rematerialization

import androidx.navigation.fragment.findNavController
import app.ui.base.ListViewModel
import app.ui.base.SamlWebPage
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.user.update.UserLoginViewModel
import app.benefits.navigation.WebViewBaseFragment

class RematerializationFragment : WebViewBaseFragment(
    samlSeparator = ";",
    errorCodeHeader = "benefits://rematerialization"
) {

    private val userViewModel: UserLoginViewModel by viewModel()

    /**
     * Kotlin throws UninitializedPropertyAccessException if this is read before a non-null login
     * has been stored.
     */
    private lateinit var login: String

    override fun getSamlParameters() = arrayOf(
        SamlWebPage.SamlParameter(login, removeIfBlank = false),
        SamlWebPage.SamlParameter("BenefitApplicationMobile", removeIfBlank = false),
        SamlWebPage.SamlParameter(urlMarker, removeIfBlank = false)
    )

    override fun getViewModels() = arrayOf<ListViewModel<*>>(userViewModel)

    override fun setupListeners() {
        super.setupListeners()
        observeViewModel(userViewModel, UserLoginViewModel.UserLoginRequest.GET_USER_LOGIN)
        userViewModel.getLogin().observe(viewLifecycleOwner) { userLogin ->
            userLogin?.let {
                login = it
                // The login is assigned before this call, so getSamlParameters can read it.
                loadUrlWithSaml("https://moncompte.portal.example/rematerialization")
            }
        }
    }

    override fun onUrlLoaded(url: String?) {
        // A null URL is keyed as an empty string.
        runOnceFor(url.orEmpty()) {
            findNavController().popBackStack()
        }
    }
}
