/*
 * Shows an onboarding screen with no toolbar, whose continue button moves on to the card-type
 * selection step. The view binding is created in onCreateView and cleared in onDestroyView.
 * Because bindViews dereferences the binding with !!, it must run between those two calls.
 */
package fr.telrador.benefits.ui.cado

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.base.BaseAuthenticationFragment
import app.ui.base.ListViewModel
import fr.telrador.benefits.databinding.FragmentAddCadoOnBoardingBinding

class AddCadoOnBoardingFragment : BaseAuthenticationFragment(showToolbar = false) {

    private var binding: FragmentAddCadoOnBoardingBinding? = null
    private val args by navArgs<AddCadoOnBoardingFragmentArgs>()

    override fun bindViews() {
        binding!!.bContinue.setOnClickListener {
            val action =
                AddCadoOnBoardingFragmentDirections.actionAddCadoOnboardingToCadoSelectCardType()
            findNavController().navigate(action)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAddCadoOnBoardingBinding.inflate(inflater)
        return binding!!.root
    }

    override fun getViewModels(): Array<ListViewModel<*>> {
        // Returns an empty array, so this screen gives the base class no view models.
        return emptyArray<ListViewModel<*>>()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
