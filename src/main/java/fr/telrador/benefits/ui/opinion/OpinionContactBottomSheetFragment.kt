/*
 * Runs a contact bottom sheet. Text typed into inputField is sent through
 * ContactOpinionViewModel.sendOpinion when detailTwo is tapped, and detailTwo is enabled only
 * while that text is non-blank. The result comes back through the view model's observers. These
 * drive the shared DialogHolder loading dialog and, on SEND_OPINION, replace this sheet with the
 * confirmation sheet. Other buttons dismiss the sheet or jump to the FAQ screen, and the shared
 * user's flags decide whether dividerGroup shows. The binding exists only between onCreateView and
 * onDestroyView, and every dialog and observer callback reads it through !!.
 */
package fr.telrador.benefits.ui.opinion

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.constraintlayout.widget.Group
import androidx.navigation.fragment.findNavController
import app.ui.base.BaseLauncherBottomSheet
import app.ui.base.ListViewModel
import app.binding.ScrollContentBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import dialog.DialogHolder
import app.opinion.ContactOpinionViewModel
import app.opinion.OpinionViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import fr.telrador.benefits.R.layout as LayoutIds
import app.resources.ResourceIds
import lambda.UserIdViewModel

class OpinionContactBottomSheetFragment : BaseLauncherBottomSheet() {

    companion object {
        const val DEFAULT_ID = 0
    }

    /**
     * Koin's viewModel() scopes these two instances to this fragment, while sharedViewModel()
     * returns the host activity's instance, so the user data is shared across that activity's
     * screens.
     */
    private val opinionViewModel: ContactOpinionViewModel by viewModel()
    private val opinionFlowViewModel: OpinionViewModel by viewModel()
    private val userViewModel: UserIdViewModel by sharedViewModel()

    /**
     * Hands all three view models to the base class in one array.
     */
    override fun getViewModels() = arrayOf<ListViewModel<out Any>>(opinionViewModel, opinionFlowViewModel, userViewModel)

    /**
     * Binding
     */

    private var binding: ScrollContentBinding? = null
    private val cache = mutableMapOf<Int, View>()

    /**
     * Each required view is looked up once. A missing one throws a NullPointerException naming its
     * resource, and the root must be a ScrollView. Inflation uses container only for layout
     * parameters and does not attach to it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(LayoutIds.fragment_opinion_contact_bottom_sheet, container, false).let {
                val view = it

                val cancelButton: MaterialButton = it.findViewById(ResourceIds.bt_cancel)
                        ?: throw NullPointerException(
                                "Missing required view with ID: ${view.resources.getResourceName(ResourceIds.bt_cancel)}"
                        )

                val faqButton: MaterialButton = it.findViewById(ResourceIds.bt_faq)
                        ?: throw NullPointerException(
                                "Missing required view with ID: ${view.resources.getResourceName(ResourceIds.bt_faq)}"
                        )

                val sendButton: MaterialButton = it.findViewById(ResourceIds.bt_send)
                        ?: throw NullPointerException(
                                "Missing required view with ID: ${view.resources.getResourceName(ResourceIds.bt_send)}"
                        )

                val faqGroup: Group = it.findViewById(ResourceIds.gv_faq)
                        ?: throw NullPointerException(
                                "Missing required view with ID: ${view.resources.getResourceName(ResourceIds.gv_faq)}"
                        )

                val contactInput: TextInputEditText = it.findViewById(ResourceIds.tie_contact)
                        ?: throw NullPointerException(
                                "Missing required view with ID: ${view.resources.getResourceName(ResourceIds.tie_contact)}"
                        )

                // til_contact, v_faq and v_lever are only checked for presence and are not kept in
                // the binding.
                it.findViewById<TextInputLayout>(ResourceIds.til_contact)
                        ?: throw NullPointerException(
                                "Missing required view with ID: ${view.resources.getResourceName(ResourceIds.til_contact)}"
                        )

                val faqText: MaterialTextView = it.findViewById(ResourceIds.tv_faq)
                        ?: throw NullPointerException(
                                "Missing required view with ID: ${view.resources.getResourceName(ResourceIds.tv_faq)}"
                        )

                val messageText: MaterialTextView = it.findViewById(ResourceIds.tv_message)
                        ?: throw NullPointerException(
                                "Missing required view with ID: ${view.resources.getResourceName(ResourceIds.tv_message)}"
                        )

                val titleText: MaterialTextView = it.findViewById(ResourceIds.tv_title)
                        ?: throw NullPointerException(
                                "Missing required view with ID: ${view.resources.getResourceName(ResourceIds.tv_title)}"
                        )

                it.findViewById<View>(ResourceIds.v_faq)
                        ?: throw NullPointerException(
                                "Missing required view with ID: ${view.resources.getResourceName(ResourceIds.v_faq)}"
                        )

                it.findViewById<View>(ResourceIds.v_lever)
                        ?: throw NullPointerException(
                                "Missing required view with ID: ${view.resources.getResourceName(ResourceIds.v_lever)}"
                        )

                // Arguments follow the binding's constructor order: root, the three buttons, the
                // group, the input and the three text views.
                ScrollContentBinding(
                        view as ScrollView,
                        cancelButton,
                        faqButton,
                        sendButton,
                        faqGroup,
                        contactInput,
                        faqText,
                        messageText,
                        titleText,
                )
            }.also {
                // The binding is stored before the root is returned, so getContentView works as
                // soon as onCreateView returns.
                binding = it
            }.root

    override fun onDestroyView() {
        // Cleared before super.onDestroyView, so from here on every !! access in this class
        // throws.
        binding = null
        super.onDestroyView()
        clearCache()
    }

    /**
     * Dialog
     */

    override fun getContentView() = binding!!.root

    override fun configureDialog() {
        super.configureDialog()

        // inputField is cast to TextInputEditText to attach the watcher, and the cast throws if
        // the binding holds another type.
        binding!!.apply {
            (inputField as TextInputEditText).addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // ignore
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    // ignore
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Only onTextChanged acts. For example, an empty field or "  " disables
                    // detailTwo, while "a" enables it.
                    detailTwo.isEnabled = !(s == null || s.isBlank())
                }
            })

            detailTwo.setOnClickListener {
                // Sends the current text as a String, and the outcome arrives through the loading
                // and opinionSent observers.
                opinionViewModel.sendOpinion(inputField.text.toString())
            }

            button.setOnClickListener {
                // button closes the sheet without sending.
                dismiss()
            }

            detailOne.setOnClickListener {
                // Any showing DialogHolder dialog is closed and the holder cleared before
                // navigating to the FAQ destination with no arguments.
                DialogHolder.dialog?.let {
                    if (it.isShowing) {
                        it.dismiss()
                    }
                }
                DialogHolder.dialog = null
                findNavController().navigate(ResourceIds.navigation_faq, null)
            }
        }
    }

    /**
     * View model
     */

    override fun observeViewModels() {
        super.observeViewModels()

        // These observers are bound to viewLifecycleOwner, so they follow the view's lifecycle
        // rather than the fragment's.
        opinionViewModel.apply {
            loading.observe(viewLifecycleOwner) {
                // true shows the shared loading dialog. false dismisses it if it is showing and
                // resets the holder to null either way.
                if (it) {
                    DialogHolder.showLoading(requireContext())
                } else {
                    if (DialogHolder.dialog?.isShowing == true) {
                        DialogHolder.dialog?.dismiss()
                    }
                    DialogHolder.dialog = null
                }
            }

            opinionSent.observe(viewLifecycleOwner) { opinion ->
                if (opinion == ContactOpinionViewModel.ContactOpinionAction.SEND_OPINION) {
                    // Only SEND_OPINION navigates. navigateUp first removes this sheet, and then
                    // the confirm sheet opens, so it takes this sheet's place rather than stacking
                    // above it.
                    findNavController().apply {
                        navigateUp()
                        navigate(ResourceIds.navigation_opinion_confirm_bottom_sheet, null, null)
                    }
                }
            }

            openForm.observe(viewLifecycleOwner) { opinion ->
                if (opinion == ContactOpinionViewModel.ContactOpinionAction.SEND_OPINION) {
                    // Same navigation as opinionSent, but the flow view model's destination is set
                    // to OPINION_FORM first.
                    opinionFlowViewModel.destination.value = OpinionViewModel.OpinionDestination.OPINION_FORM
                    findNavController().apply {
                        navigateUp()
                        navigate(ResourceIds.navigation_opinion_confirm_bottom_sheet, null, null)
                    }
                }
            }
        }

        userViewModel.user.observe(viewLifecycleOwner) {
            binding!!.apply {
                // The group is visible when either flag is true, so hasApz false with hasMobility
                // true shows it. A null user, or both flags false or null, gives GONE.
                dividerGroup.visibility = if (it?.hasApz == true || it?.hasMobility == true)  {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        }
    }
    
    override fun clearCache() {
        // Empties cache; onDestroyView calls this after super.onDestroyView.
        cache.clear()
    }
}
