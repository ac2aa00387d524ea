/*
 * Shows a bottom sheet that introduces PIN code setup and sends the user on to the next screen
 * chosen by the activity-scoped CardViewModel. The sheet records that the onboarding was shown
 * when the dialog is configured. The continue button asks the view model for the next step, and
 * the nextStepLiveData observer then navigates to the matching screen. Both the cancel button and
 * cancelling the dialog post the same tooltip result to the activity. A dialog held in
 * DialogHolder is shown or dismissed as hasItems changes.
 */
package fr.telrador.benefits.ui.card.pincode

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import app.ui.base.BaseBottomSheetDialog
import app.binding.ThreeViewBinding
import cardmanagement.CardViewModel
import com.google.android.material.button.MaterialButton
import dialog.DialogHolder
import fr.telrador.benefits.R
import fr.telrador.benefits.ui.common.tools.addFragmentResult
import fr.telrador.benefits.ui.common.tools.saveHasPinOnBoardingShown
import ui.security.PinCodeOnBoardingBottomSheetFragmentArgs
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.pincode.navigation.PinCodePhoneNumberBottomSheetFragmentArgs
import app.pincode.navigation.PinCodePhoneNumberPasswordFragmentArgs

class PinCodeOnBoardingBottomSheetFragment : BaseBottomSheetDialog() {

    private var _binding: ThreeViewBinding? = null

    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    override fun getContentView(): View = binding.container as ScrollView

    private val navArgs: PinCodeOnBoardingBottomSheetFragmentArgs by navArgs()

    /**
     * Scoped to the activity, so this sheet and other screens of the same activity share one
     * instance and its LiveData.
     */
    private val viewModel by activityViewModel<CardViewModel>()

    override fun onCancel(dialog: DialogInterface) {
        // Runs when the sheet is cancelled without the cancel button, so the tooltip result is
        // sent on those paths too.
        sendTooltipResult()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_pin_code_on_boarding_bottom_sheet, null, false)
        // The id holds the last view looked up, so the exception below names the first missing
        // view. For example, if bt_continue is absent, the message names bt_continue.
        var id = R.id.bt_cancel
        val cancelButton = ViewBindings.findChildViewById<MaterialButton>(view, id)
        if (cancelButton != null) {
            id = R.id.bt_continue
            val continueButton = ViewBindings.findChildViewById<MaterialButton>(view, id)
            if (continueButton != null) {
                id = R.id.v_lever
                val lever = ViewBindings.findChildViewById<View>(view, id)
                if (lever != null) {
                    val root = view as ScrollView
                    _binding = ThreeViewBinding(root, cancelButton, continueButton, lever, 2)
                    return root
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        // The binding is dropped so the fragment keeps no views after its view is destroyed.
        _binding = null
        super.onDestroyView()
    }

    override fun configureDialog() {
        super.configureDialog()
        saveHasPinOnBoardingShown()
        (binding.bodyView as MaterialButton).setOnClickListener {
            viewModel.loadNextStep()
        }
        (binding.headerView as MaterialButton).setOnClickListener {
            // Sends the same result as onCancel before the sheet is popped.
            sendTooltipResult()
            findNavController().popBackStack()
        }
    }

    override fun observeViewModels() {
        val context = requireContext()
        viewModel.nextStepLiveData.observe(viewLifecycleOwner) { action ->
            when(action) {
                CardViewModel.NextStep.PHONE_NUMBER_FORM -> {
                    // Both destinations receive the dashboard destination and the reissue flag
                    // from this sheet's nav args.
                    findNavController().navigate(
                        R.id.navigation_jaltebex_pin_code_phone_number,
                        PinCodePhoneNumberBottomSheetFragmentArgs(
                            R.id.navigation_dashboard,
                            navArgs.hasRecentReissueRequest
                        ).toBundle()
                    )
                }
                CardViewModel.NextStep.PIN_CODE_REISSUE -> {
                    findNavController().navigate(
                        R.id.navigation_jaltebex_pin_code_phone_number_password,
                        PinCodePhoneNumberPasswordFragmentArgs(
                            R.id.navigation_dashboard,
                            navArgs.hasRecentReissueRequest
                        ).toBundle()
                    )
                }
                // A null step leads to no navigation.
                null -> { /*nothing*/ }
            }
        }
        viewModel.hasItems.observe(viewLifecycleOwner) { show ->
            if (show) {
                DialogHolder.show(context)
            } else {
                // The dialog is dismissed only if it is showing, but the held reference is cleared
                // in every case.
                if (DialogHolder.dialog?.isShowing == true) DialogHolder.dialog?.dismiss()
                DialogHolder.dialog = null
            }
        }
    }

    /**
     * Listeners must use these exact request and bundle keys. The value sent is always true.
     */
    fun sendTooltipResult() {
        requireActivity().addFragmentResult(
            "SHOW_PIN_ON_BOARDING_TOOLTIP_REQUEST_KEY",
            "SHOW_PIN_ON_BOARDING_TOOLTIP_BUNDLE_KEY" to true
        )
    }
}
