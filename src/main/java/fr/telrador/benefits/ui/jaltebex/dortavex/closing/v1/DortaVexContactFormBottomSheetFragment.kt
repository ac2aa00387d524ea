/*
 * Shows a contact form in a bottom sheet and, on send, hands the typed message and a subject
 * string to the message view model, then navigates to the user profile. Text changes flow into the
 * activity-scoped validator, and the validator's error output is observed back onto the input
 * layout. The subject comes from the latest non-null uiState, cached in contactState by
 * observeViewModels. If no subject has arrived by the time send is pressed, the sheet just closes.
 */
package fr.telrador.benefits.ui.jaltebex.dortavex.closing.v1

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.resources.ResourceIds
import app.ui.base.BaseBottomSheetDialog
import contact.ContactMessageViewModel
import contact.ContactViewModel
import app.contactform.ContactFormBottomSheetArgs
import contactsubject.ContactSubject
import fr.telrador.benefits.databinding.FragmentBimpliPlusContactFormBottomSheetBinding
import fr.telrador.benefits.ui.common.tools.afterTextChanged
import fr.telrador.benefits.ui.common.tools.setError
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import fr.telrador.benefits.R.layout as LayoutIds
import fr.telrador.benefits.R.string as StringIds

/**
 * Bottom sheet for the contact form. On send, it passes the message and the latest subject from
 * the activity-scoped view model to the shared message view model.
 */
class DortaVexContactFormBottomSheetFragment : BaseBottomSheetDialog() {

    /**
     * Supplies successMessage, which is forwarded unchanged in the navigation bundle on send.
     */
    private val navArgs: ContactFormBottomSheetArgs by navArgs()

    /**
     * Scoped to the activity, so values set by other fragments of the same activity are seen here.
     */
    private val viewModel: ContactViewModel by activityViewModel()
    private val sharedViewModel: ContactMessageViewModel by activityViewModel()

    /**
     * Null until uiState emits a non-null subject; later null emissions don't clear it.
     */
    private var contactState: ContactSubject? = null

    private var binding: FragmentBimpliPlusContactFormBottomSheetBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent; getContentView and the listeners rely on binding being set here
        // and cleared only in onDestroyView.
        binding = FragmentBimpliPlusContactFormBottomSheetBinding
            .bind(inflater.inflate(LayoutIds.fragment_bimpli_plus_contact_form_bottom_sheet, null, false))
        return binding!!.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun getContentView(): View = binding!!.root

    override fun applyRoundedBackground() {
        super.applyRoundedBackground()

        // Initialize input data
        viewModel.validatorBuilder.reset()
    }

    override fun configureDialog() {
        super.configureDialog()
        binding!!.apply {
            // Pushes every text change into the validator, so on send the message is read from the
            // activity-scoped view model rather than from the view.
            tieContact.afterTextChanged {
                viewModel.validatorBuilder.rules.value = it
            }

            btSend.setOnClickListener {

                // The message and its subject go to the personal information's contact mode, which
                // confirms the user's contacts, then sends them; a blank message shows its error.
                val state = contactState ?: return@setOnClickListener dismiss()
                (viewModel.validatorBuilder.currentValue() as String?)?.let { message ->
                    sharedViewModel.updateContent(message, getString(state.messageResId))
                    // Reached only when currentValue() is non-null; a null value leaves the sheet
                    // open with nothing sent. The bundle carries successMessage from navArgs and
                    // contactMode set to true.
                    findNavController().navigate(ResourceIds.action_bimpli_plus_contact_form_to_user_profile,
                        bundleOf("successMessage" to navArgs.successMessage, "contactMode" to true))
                }
            }

            btCancel.setOnClickListener {
                dismiss()
            }
        }
    }

    override fun observeViewModels() {
        viewModel.uiState.observe(viewLifecycleOwner) {
            it?.also {
                contactState = it
            }
        }

        // Observe for error action
        viewModel.validatorBuilder.rules.error.observe(viewLifecycleOwner) { error ->
            binding!!.tilContact.setError(error, StringIds.global_validation_mandatory_field)
        }
    }
}
