/*
 * A result screen that inflates its layout, checks that five child views exist and keeps only the
 * root and the validate button in a binding. The binding is set in onCreateView and cleared in
 * onDestroyView, so it can only be used between those two calls. Tapping the button, pressing back
 * and selecting the Up menu item all take the same path. That path replaces this screen with the
 * parameters destination and carries over the supplementaryPaymentId from this fragment's
 * navigation arguments.
 */
package fr.telrador.benefits.ui.jaltebex.dortavex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.activity.addCallback
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import app.binding.LayoutButtonBinding
import app.employee.DortaVexAmountCreationResultFragmentArgs
import app.employee.DortaVexParametersFragmentArgs
import app.resources.R
import app.ui.base.BaseAuthenticationFragment
import app.ui.base.ListViewModel
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView

class DortaVexAmountCreationResultFragment : BaseAuthenticationFragment() {

    fun getTitleRes(): Int? = 0

    private var _binding: LayoutButtonBinding? = null
    /**
     * Throws a NullPointerException if used before onCreateView or after onDestroyView, when
     * _binding is null.
     */
    private val binding get() = _binding!!

    private val args by navArgs<DortaVexAmountCreationResultFragmentArgs>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Binds the required child views; a missing one is reported by its resource name
        val view = inflater.inflate(R.layout.fragment_bimpli_plus_amount_creation_result, null, false)
        // id always holds the last ID looked up, so when a check fails the exception names the
        // first missing view; for example, if icon is absent, id is still R.id.icon when control
        // reaches the throw.
        var id = R.id.bt_validate
        val button = ViewBindings.findChildViewById<MaterialButton>(view, id)
        if (button != null) {
            id = R.id.icon
            if (ViewBindings.findChildViewById<ImageView>(view, id) != null) {
                id = R.id.iv_shapes
                if (ViewBindings.findChildViewById<ImageView>(view, id) != null) {
                    id = R.id.subtitle
                    if (ViewBindings.findChildViewById<MaterialTextView>(view, id) != null) {
                        id = R.id.title
                        if (ViewBindings.findChildViewById<MaterialTextView>(view, id) != null) {
                            _binding = LayoutButtonBinding(view as ConstraintLayout, button, 1)
                            return binding.root
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        // Dropping the binding here means the fragment stops holding the destroyed view tree, and
        // any later use of binding throws.
        _binding = null
        super.onDestroyView()
    }

    override fun setupListeners() {
        // The callback is registered against the view lifecycle, so it is removed with the view,
        // and while registered it replaces the default back behaviour with the same navigation as
        // the button.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { onBackPressed() }
        binding.button.setOnClickListener {
            navigateToParameters()
        }
    }

    override fun onMenuItemSelected(item: MenuItem): Boolean {
        // Only the Up item is consumed; other items return false so they stay unhandled here.
        if (item.itemId == android.R.id.home) {
            navigateToParameters()
            return true
        }
        return false
    }

    fun onBackPressed() {
        navigateToParameters()
    }

    override fun bindViews() {}

    override fun getViewModels(): Array<ListViewModel<*>> {
        return arrayOf()
    }

    private fun navigateToParameters() {
        findNavController().apply {
            // The current destination is popped before navigating, so this result screen is not
            // left in the back stack beneath the parameters screen.
            popBackStack()
            navigate(
                R.id.navigation_bimpli_plus_parameters,
                DortaVexParametersFragmentArgs(
                    supplementaryPaymentId = args.supplementaryPaymentId
                ).toBundle()
            )
        }
    }
}
