/*
 * A confirmation screen with no action bar and no view models. A tap on extraView, a tap on
 * labelText and back navigation all lead to the info destination through the same action.
 */
package fr.telrador.benefits.ui.profile.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import app.ui.base.BaseAuthenticationFragment
import app.ui.base.ListViewModel
import fr.telrador.benefits.databinding.FragmentProfileUserPhoneDelayConfirmationBinding as ScrollDetailBinding
import fr.telrador.benefits.R

class ProfileUserFormPhoneDelayConfirmationFragment : BaseAuthenticationFragment(hasActionBar = false) {

    private var binding: ScrollDetailBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent, unlike the bottom sheet, which passes its container.
        binding = ScrollDetailBinding.inflate(inflater)
        return binding!!.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun bindViews() {
        binding!!.run {
            extraView.setOnClickListener {
                findNavController().navigate(R.id.action_phone_delay_confirmation_to_info, null, null)
            }
            // Reuses navigateBack, so this tap and back behave the same.
            labelText.setOnClickListener { navigateBack() }
        }
    }

    /**
     * Back is handled by navigating forward through the action instead of popping the back stack.
     */
    override fun navigateBack() {
        findNavController().navigate(R.id.action_phone_delay_confirmation_to_info, null, null)
    }

    /**
     * An empty array: nothing here is observed through the base class's view model handling.
     */
    override fun getViewModels(): Array<ListViewModel<*>> = arrayOf()
}
