/*
 * Collects a phone number in a bottom sheet and moves on to the password step once the view model
 * reports that the number is to be saved. onCreateView inflates the layout, checks that each
 * required child view is there and builds the binding. The other methods reach views through
 * binding, which throws unless onCreateView has run and onDestroyView has not. Text edits stream
 * into the view model and the validate click asks it to save. Observers mirror loading, the
 * save-enabled state and field errors back to the UI. A loading dialog is shared through
 * DialogHolder, and onStop repeats its cleanup through dialogPending.
 */
package fr.telrador.benefits.ui.card.pincode.phone

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import app.ui.base.BaseBottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import app.binding.CameraSettingBinding
import fr.telrador.benefits.ui.common.tools.addFragmentResult
import fr.telrador.benefits.ui.common.tools.afterTextChanged
import fr.telrador.benefits.ui.common.tools.setError
import app.pincode.navigation.PinCodePhoneNumberBottomSheetFragmentArgs
import app.pincode.navigation.PinCodePhoneNumberPasswordFragmentArgs
import org.koin.android.ext.android.inject
import dialog.DialogHolder
import fr.telrador.benefits.R.layout as LayoutIds
import app.resources.ResourceIds
import fr.telrador.benefits.R.string as StringIds
import ui.security.PhoneNumberViewModel

/**
 * Bottom sheet asking for the phone number used to reissue the PIN code.
 *
 * @see PinCodePhoneNumberBottomSheetFragmentArgs
 */
class PinCodePhoneNumberBottomSheetFragment : BaseBottomSheetDialog() {
    /**
     * Supplies startDestinationId and hasRecentPinCodeReissueRequest, which pick the message text
     * and are forwarded unchanged to the password step.
     */
    private val args: PinCodePhoneNumberBottomSheetFragmentArgs by navArgs()
    /**
     * Phone number validation [PhoneNumberViewModel].
     */
    private val viewModel: PhoneNumberViewModel by inject()
    /**
     * Set once loading has ended, so that the loading dialog is dismissed when the fragment stops.
     */
    private var dialogPending = false
    /**
     * Opens the password step once the phone number is to be saved.
     */
    private fun onValidatePhoneNumberAction(action: PhoneNumberViewModel.PhoneNumberAction?) {
        // A null action or any other action is ignored, so the sheet stays open.
        if (action == PhoneNumberViewModel.PhoneNumberAction.SAVE_PHONE_NUMBER) {
            // Both values are packed as PinCodePhoneNumberPasswordFragmentArgs, so the next screen
            // receives the same start destination and reissue flag this sheet was opened with.
            findNavController().navigate(
                ResourceIds.action_jaltebex_pin_code_phone_number_password,
                PinCodePhoneNumberPasswordFragmentArgs(
                    args.startDestinationId,
                    args.hasRecentPinCodeReissueRequest
                ).toBundle()
            )
        }
    }

    override fun configureDialog() {
        super.configureDialog()
        // buttonView leaves phone entry and goes to the address step instead.
        binding.buttonView.setOnClickListener { findNavController().navigate(ResourceIds.action_jaltebex_pin_code_address) }
        (binding.sectionOne as TextInputEditText).afterTextChanged { s ->
            viewModel.editPhoneNumber(s)
        }
        // The save reads the field's current text directly rather than relying on the last value
        // sent through afterTextChanged.
        binding.cameraView.setOnClickListener {
            viewModel.savePhoneNumber((binding.sectionOne as TextInputEditText).text.toString())
        }
    }

    override fun applyRoundedBackground() {
        super.applyRoundedBackground()
        with(binding) {
            (labelView as MaterialTextView).setText(if (args.hasRecentPinCodeReissueRequest) StringIds.phone_number_pin_code_reissue_recent_pin_code_reissue_message else StringIds.phone_number_pin_code_reissue_without_phone_message)
            // When a recent reissue request exists, the recent-request message is shown and the
            // address button is hidden; when it does not, the no-phone message is shown with the
            // button visible.
            buttonView.isVisible = !args.hasRecentPinCodeReissueRequest
        }
        // Clears the field state held by the injected view model, so an earlier entry or error
        // kept there does not show when the sheet opens.
        viewModel.phoneNumberField.reset()
    }

    override fun observeViewModels() {
        // The start of loading shows the dialog; its end dismisses it and sets the flag checked in
        // onStop.
        viewModel.hasItems.observe(viewLifecycleOwner) { isPending ->
            if (isPending) {
                DialogHolder.show(requireContext())
            } else {
                // Dismisses only a dialog that is still showing, but the holder reference is
                // cleared in either case.
                if (DialogHolder.dialog?.isShowing == true) {
                    DialogHolder.dialog?.dismiss()
                }
                DialogHolder.dialog = null
                dialogPending = true
            }
        }
        // Keeps the validate view clickable only while the view model allows saving.
        viewModel.saveEnabled.observe(viewLifecycleOwner) {
            with(binding) {
                cameraView.isEnabled = it
            }
        }
        // Passes each validator error to the input layout along with the profile phone error
        // string.
        viewModel.phoneNumberField.phoneValidator.error.observe(viewLifecycleOwner) { error ->
            with(binding) {
                (sectionTwo as TextInputLayout).setError(error, StringIds.profile_user_phone_error)
            }
        }
        // Every emitted action goes through onValidatePhoneNumberAction, which acts only on
        // SAVE_PHONE_NUMBER.
        viewModel.successEvent.observe(viewLifecycleOwner) {
            onValidatePhoneNumberAction(it)
        }
    }

    override fun onStop() {
        super.onStop()
        // Runs only after loading has ended at least once, drops any dialog still held in
        // DialogHolder, then resets the flag so the cleanup runs once per loading end.
        if (dialogPending) {
            if (DialogHolder.dialog != null && DialogHolder.dialog?.isShowing == true) {
                DialogHolder.dialog?.dismiss()
            }
            DialogHolder.dialog = null
            dialogPending = false
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        // Cancelling the sheet posts true under the tooltip request key, so whoever listens for
        // that key is told the sheet was dismissed this way.
        requireActivity().addFragmentResult(
            "SHOW_PIN_ON_BOARDING_TOOLTIP_REQUEST_KEY",
            "SHOW_PIN_ON_BOARDING_TOOLTIP_BUNDLE_KEY" to true
        )
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun getContentView(): View = binding.root
    private var _binding: CameraSettingBinding? = null
    /**
     * Throws if read before onCreateView has set _binding or after onDestroyView has cleared it.
     */
    private val binding get() = _binding!!
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing container with attachToRoot false keeps the view detached while its layout
        // params come from that parent.
        val rootView = inflater.inflate(
            LayoutIds.fragment_jaltebex_bottom_sheet_phone_number,
            container,
            false
        )
        // Id of the first required view missing from the layout
        val missingViewId = run {
            // Each lookup that fails makes run return that view's id, so the first missing view in
            // this order is reported; description, lever and title are only checked for presence
            // and not kept.
            val bt_address = ViewBindings.findChildViewById<MaterialButton>(rootView, ResourceIds.bt_address)
                ?: return@run ResourceIds.bt_address
            val bt_validate = ViewBindings.findChildViewById<MaterialButton>(rootView, ResourceIds.bt_validate)
                ?: return@run ResourceIds.bt_validate
            ViewBindings.findChildViewById<MaterialTextView>(rootView, ResourceIds.description)
                ?: return@run ResourceIds.description
            ViewBindings.findChildViewById<View>(rootView, ResourceIds.lever)
                ?: return@run ResourceIds.lever
            val editText = ViewBindings.findChildViewById<TextInputEditText>(rootView, ResourceIds.tie_phone_number)
                ?: return@run ResourceIds.tie_phone_number
            val inputLayout = ViewBindings.findChildViewById<TextInputLayout>(rootView, ResourceIds.til_phone_number)
                ?: return@run ResourceIds.til_phone_number
            ViewBindings.findChildViewById<MaterialTextView>(rootView, ResourceIds.title)
                ?: return@run ResourceIds.title
            val labelView =
                ViewBindings.findChildViewById<MaterialTextView>(rootView, ResourceIds.tv_without_phone_message)
                    ?: return@run ResourceIds.tv_without_phone_message
            val root = rootView as LinearLayoutCompat
            _binding = CameraSettingBinding(
                root,
                bt_address,
                bt_validate,
                editText,
                inputLayout,
                labelView
            )
            // This return leaves onCreateView itself, so the throw below is reached only when some
            // view was missing.
            return root
        }
        val resourceName = rootView.resources.getResourceName(missingViewId)
        // For example, a layout without til_phone_number fails here with that id's full resource
        // name in the message.
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        // The binding is dropped before super so no views are held once the view is destroyed.
        _binding = null
        super.onDestroyView()
    }
}
