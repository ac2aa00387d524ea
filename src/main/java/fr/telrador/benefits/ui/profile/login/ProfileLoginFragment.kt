/*
 * Shows the signed-in user's login and lets them open the screens that change their identifier,
 * password or secret question. UserLoginViewModel supplies two LiveData streams, the login and
 * whether secret questions exist, which setupListeners observes to fill the text and show or hide
 * the secret-question block. The last login is cached in currentId, so the click handlers set in
 * bindViews read it at click time. Both methods access binding with !!, so they work only between
 * onCreateView and onDestroyView.
 */
package fr.telrador.benefits.ui.profile.login

import app.user.update.UserLoginViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import app.ui.base.BaseAuthenticationFragment
import app.ui.base.ListViewModel
import fr.telrador.benefits.databinding.FragmentProfileLoginBinding as ProfileLoginBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import fr.telrador.benefits.R.layout as LayoutIds

class ProfileLoginFragment : BaseAuthenticationFragment() {

    /**
     * Stays null until the login stream emits, and is reset to null if it emits null; the
     * navigation actions then receive "" instead.
     */
    private var currentId: String? = null
    private val viewModel: UserLoginViewModel by viewModel()

    private var binding: ProfileLoginBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view is inflated without attaching it to a parent; the fragment framework attaches
        // the returned view.
        val inflatedView = inflater.inflate(LayoutIds.fragment_profile_login, null, false)
        binding = ProfileLoginBinding.bind(inflatedView)
        return inflatedView
    }

    override fun bindViews() {

        binding!!.btIdEdit.setOnClickListener {
            findNavController().navigate(
                ProfileLoginFragmentDirections.navToUpdateId(currentId ?: "")
            )
        }

        binding!!.btPasswordEdit.setOnClickListener {
            findNavController().navigate(
                ProfileLoginFragmentDirections.navToUpdatePassword(currentId ?: "")
            )
        }

        binding!!.btSecretQuestionEdit.setOnClickListener {
            findNavController().navigate(ProfileLoginFragmentDirections.navToSecretQuestionEdit(currentId ?: ""))
        }
    }

    override fun onDestroyView() {
        // Dropping the binding here keeps the fragment from holding views that no longer exist;
        // any later binding!! access throws.
        binding = null
        super.onDestroyView()
    }

    override fun setupListeners() {
        super.setupListeners()
        observeViewModel(viewModel, UserLoginViewModel.UserLoginRequest.GET_USER_LOGIN)
        // A true value shows the button, the description and the title, and a false value sets all
        // three to gone, since isGone on !hasSecret matches isVisible on hasSecret.
        viewModel.hasSecretQuestions.observe(viewLifecycleOwner, { hasSecret ->
            binding!!.btSecretQuestionEdit.isVisible = hasSecret
            binding!!.tvSecretQuestionDescription.isVisible = hasSecret
            binding!!.tvSecretQuestionTitle.isGone = hasSecret.not()
        })

        viewModel.getLogin().observe(
            viewLifecycleOwner,
            { login ->
                currentId = login
                login?.also {
                    binding!!.tvId.text = login
                }
            }
        )
    }

    override fun getViewModels() = arrayOf<ListViewModel<*>>(viewModel)
}
