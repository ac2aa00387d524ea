/*
 * Shows the screen reached when a PIN reissue by phone number has expired, offering ways to leave
 * it. onCreateView inflates the layout, verifies each required view and builds the binding.
 * bindViews then wires one button to pop back to the start destination from the navigation
 * arguments and another to pop a single entry. The up menu item and navigateBack share the same
 * start-destination pop, and no view models are observed.
 */
package fr.telrador.benefits.ui.card.pincode.phone

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import app.ui.base.BaseAuthenticationFragment
import app.ui.base.ListViewModel
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import app.binding.ToolbarBinding
import app.pincode.navigation.PinCodePhoneNumberExpiredFragmentArgs
import fr.telrador.benefits.R.layout as LayoutIds
import app.resources.ResourceIds

/**
 * Screen shown when the PIN code reissue by phone number has expired.
 */
class PinCodePhoneNumberExpiredFragment : BaseAuthenticationFragment() {
    override var menuId: Int? = 0
    /**
     * startDestinationId is the only argument read; it is where the close path and navigateBack
     * both return.
     */
    private val args: PinCodePhoneNumberExpiredFragmentArgs by navArgs()
    /**
     * This screen has no view model of its own.
     */
    override fun getViewModels(): Array<ListViewModel<*>> = emptyArray()
    /**
     * The up button goes back to the start destination: [navigateBack].
     */
    override fun onMenuItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        // Returning true consumes the up press; any other item returns false, so other handlers
        // may take it.
        android.R.id.home -> {
            navigateBack()
            true
        }
        else -> false
    }

    override fun bindViews() {
        with(binding) {
            navigationView.setOnClickListener {
                val navController = findNavController()
                // With inclusive false, the start destination itself stays on the stack and
                // becomes the visible screen.
                navController.popBackStack(args.startDestinationId, false)
            }
            headerView.setOnClickListener {
                // A plain pop returns to whatever entry sits directly below this screen.
                findNavController().popBackStack()
            }
        }
    }

    override fun navigateBack() {
        val navController = findNavController()
        navController.popBackStack(args.startDestinationId, false)
    }

    private var _binding: ToolbarBinding? = null
    private val binding get() = _binding!!
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflating with a null parent means layout attributes on the XML root have no parent to
        // resolve against.
        val rootView = inflater.inflate(
            LayoutIds.fragment_jaltebex_pin_code_phone_number_expired,
            null,
            false
        )
        // Id of the first required view missing from the layout
        val missingViewId = run {
            // As in the other fragments, the first missing id in this order becomes the value of
            // run.
            val bt_close = ViewBindings.findChildViewById<MaterialButton>(rootView, ResourceIds.bt_close)
                ?: return@run ResourceIds.bt_close
            val bt_retry = ViewBindings.findChildViewById<MaterialButton>(rootView, ResourceIds.bt_retry)
                ?: return@run ResourceIds.bt_retry
            val ivClock = ViewBindings.findChildViewById<ImageView>(rootView, ResourceIds.iv_clock)
                ?: return@run ResourceIds.iv_clock
            val textView = ViewBindings.findChildViewById<MaterialTextView>(rootView, ResourceIds.title)
                ?: return@run ResourceIds.title
            val tvDelay = ViewBindings.findChildViewById<MaterialTextView>(rootView, ResourceIds.tv_delay)
                ?: return@run ResourceIds.tv_delay
            val tvMessage = ViewBindings.findChildViewById<MaterialTextView>(rootView, ResourceIds.tv_message)
                ?: return@run ResourceIds.tv_message
            _binding = ToolbarBinding(
                rootView as ConstraintLayout,
                bt_close,
                bt_retry,
                ivClock,
                textView,
                tvDelay,
                tvMessage,
                2
            )
            // Returns from onCreateView once all six views are found; otherwise the throw below
            // reports the missing id.
            return binding.layout
        }
        val resourceName = rootView.resources.getResourceName(missingViewId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        // Cleared before super so the destroyed view hierarchy is not kept through binding.
        _binding = null
        super.onDestroyView()
    }

    companion object {

        const val DEFAULT_INDEX = 0
    }
}
