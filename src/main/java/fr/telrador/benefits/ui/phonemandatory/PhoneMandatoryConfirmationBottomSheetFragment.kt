/*
 * Shows a bottom sheet in which the user confirms a formatted phone number passed through
 * navigation arguments, then starts the contacts update on the activity-scoped
 * ProfileUserFormViewModel. On confirmation, the raw number goes into the view model's phone
 * validator and updateContacts() is called. The sheet then reacts to three event streams from that
 * view model: a loader is shown when the update starts; on success the cache is erased, the
 * benefits activity is opened and a message is shown; on error any loader is dismissed and an
 * error message is shown. Each stream is filtered to UPDATE_CONTACTS, and other event types are
 * ignored.
 */
package fr.telrador.benefits.ui.phonemandatory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import dialog.DialogHolder
import fr.telrador.benefits.databinding.FragmentPhoneMandatoryConfirmationBottomSheetBinding as ProductsBinding
import app.ui.base.BaseLauncherBottomSheet
import app.ui.base.ListViewModel
import app.ui.clicks.PhoneConfirmationArgs
import app.ui.listeners.ProfileUserFormViewModel
import app.ui.listeners.ProfileUserFormViewModel.LoadType as RequestType
import fr.telrador.benefits.ui.common.tools.getRawPhoneNumber
import fr.telrador.benefits.R
import fr.telrador.benefits.ui.common.tools.eraseCache
import fr.telrador.benefits.ui.common.tools.goToBenefitsActivity
import fr.telrador.benefits.ui.common.tools.showMessage
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * Bottom sheet in which the user confirms the phone number to save.
 */
class PhoneMandatoryConfirmationBottomSheetFragment : BaseLauncherBottomSheet() {

    override fun getViewModels(): Array<ListViewModel<*>> = arrayOf(viewModel)
    /**
     * Scoped to the host activity rather than to this sheet, so the same instance, and its
     * validator state, outlives the sheet and can be shared with other fragments of that activity.
     */
    private val viewModel: ProfileUserFormViewModel by activityViewModel()

    private val args: PhoneConfirmationArgs by navArgs()

    private var binding: ProductsBinding? = null

    /**
     * Looks up each required child in a fixed order and creates the binding only once all eight
     * are found. The variable id always holds the id of the last lookup, so the exception names
     * the view that failed. For example, if bt_cancel is found but bt_validate is not, id is
     * R.id.bt_validate when the throw is reached.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_phone_mandatory_confirmation_bottom_sheet, container, false)
        var id = R.id.bt_cancel
        val btCancel = ViewBindings.findChildViewById<MaterialButton>(view, id)
        if (btCancel != null) {
            id = R.id.bt_validate
            val btValidate = ViewBindings.findChildViewById<MaterialButton>(view, id)
            if (btValidate != null) {
                id = R.id.tv_description
                val tvDescription = ViewBindings.findChildViewById<MaterialTextView>(view, id)
                if (tvDescription != null) {
                    id = R.id.tv_phone_number
                    val tvPhoneNumber = ViewBindings.findChildViewById<MaterialTextView>(view, id)
                    if (tvPhoneNumber != null) {
                        id = R.id.tv_phone_number_title
                        val tvPhoneNumberTitle = ViewBindings.findChildViewById<MaterialTextView>(view, id)
                        if (tvPhoneNumberTitle != null) {
                            id = R.id.tv_title
                            val tvTitle = ViewBindings.findChildViewById<MaterialTextView>(view, id)
                            if (tvTitle != null) {
                                id = R.id.v_background
                                val vBackground = ViewBindings.findChildViewById<View>(view, id)
                                if (vBackground != null) {
                                    id = R.id.v_lever
                                    val vLever = ViewBindings.findChildViewById<View>(view, id)
                                    if (vLever != null) {
                                        binding = ProductsBinding.bind(view)
                                        return binding!!.root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every view of the layout is required: report the first one that is missing.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * Drops the binding so the sheet keeps no reference to views that are being destroyed. Every
     * later binding!! access is therefore valid only between onCreateView and this call.
     */
    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun getContentView(): View {
        return binding!!.root
    }

    /**
     * Both listeners rely on binding being set when the dialog is configured, because binding!!
     * throws if the view has not been created yet or was already destroyed.
     */
    override fun configureDialog() {
        super.configureDialog()
        binding!!.btCancel.setOnClickListener { dismiss() }
        binding!!.btValidate.setOnClickListener {
            // The displayed number is turned back into its raw form before it is stored, and it is
            // stored before updateContacts() is called, so the view model already holds the number
            // when the update starts.
            viewModel.formValidatorBuilder.phoneValidator.value = getRawPhoneNumber(args.formattedPhoneNumber)
            viewModel.updateContacts()
        }
    }

    override fun applyRoundedBackground() {
        super.applyRoundedBackground()
        // Shows the number exactly as it arrived in the arguments, with its formatting kept.
        binding!!.tvPhoneNumber.text = args.formattedPhoneNumber
    }

    override fun observeViewModels() {
        super.observeViewModels()

        //region UPDATE CONTACTS
        val context = requireContext()
        // The context is captured once, before the observers are registered, and each lambda uses
        // that same instance. Because viewLifecycleOwner is used, the observers stop receiving
        // events once this sheet's view is destroyed.
        viewModel.updateEventsLive.observe(viewLifecycleOwner) {
            when (it) {
                RequestType.UPDATE_CONTACTS -> {
                    DialogHolder.show(context)
                }
                else -> {

                }
            }
        }
        //endregion

        //region UPDATE CONTACTS SUCCESS
        viewModel.successEvent.observe(viewLifecycleOwner) {
            when (it) {
                RequestType.UPDATE_CONTACTS -> {
                    // The cache is erased before the benefits activity is opened, and the
                    // confirmation message is shown last, through the captured context.
                    context.eraseCache()
                    requireActivity().goToBenefitsActivity()
                    context.showMessage(R.string.phone_mandatory_explanation_confirmation_validation_message)
                }
                else -> {

                }
            }
        }
        //endregion

        //region UPDATE CONTACTS ERROR
        viewModel.errorEvent.observe(viewLifecycleOwner) {
            // Runs for every event type, not only UPDATE_CONTACTS: any shown dialog is dismissed,
            // and the holder is always reset to null so the next loader starts without a
            // leftover reference.
            if (DialogHolder.dialog?.isShowing == true) {
                DialogHolder.dialog?.dismiss()
            }
            DialogHolder.dialog = null

            when (it) {
                RequestType.UPDATE_CONTACTS -> {
                    // Only the contacts update shows a message here; other failing request types
                    // only lose their loader.
                    context.showMessage(R.string.global_api_post_error)
                }
                else -> {

                }
            }
        }
        //endregion


    }
}
