/*
 * A bottom sheet that shows the formatted phone number from its navigation arguments, with partly
 * bold confirmation text. Validate replaces the sheet with the password-check destination. Cancel
 * simply navigates up. Observers on the activity-scoped ProfileUserFormViewModel act on
 * UPDATE_CONTACTS events: loading shows the shared DialogHolder dialog, and success erases the
 * cache, opens the benefits activity and shows a confirmation. Errors of any type close that
 * dialog.
 */
package fr.telrador.benefits.ui.profile.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.base.BaseLauncherBottomSheet
import app.ui.base.ListViewModel
import fr.telrador.benefits.databinding.ProfileUserFormPhoneDelayBottomSheetBinding
import fr.telrador.benefits.R
import fr.telrador.benefits.ui.common.tools.eraseCache
import fr.telrador.benefits.ui.common.tools.goToBenefitsActivity
import fr.telrador.benefits.ui.common.tools.setSpannableBoldText
import fr.telrador.benefits.ui.common.tools.showMessage
import dialog.DialogHolder
import app.ui.listeners.ProfileUserFormPhoneDelayBottomSheetFragmentArgs
import app.ui.listeners.ProfileUserFormViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class ProfileUserFormPhoneDelayBottomSheetFragment : BaseLauncherBottomSheet() {

    /**
     * Non-null only between onCreateView and onDestroyView. Every binding!! below assumes it is
     * called inside that window.
     */
    private var binding: ProfileUserFormPhoneDelayBottomSheetBinding? = null
    /**
     * Activity-scoped, so this sheet sees the events of the instance shared with other fragments
     * of the same activity.
     */
    private val phoneViewModel: ProfileUserFormViewModel by activityViewModel()
    private val args: ProfileUserFormPhoneDelayBottomSheetFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            ProfileUserFormPhoneDelayBottomSheetBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun getContentView(): View = binding!!.root

    override fun configureDialog() {
        super.configureDialog()
        binding!!.run {
            // The number is sent once the password is given again (the personal information's
            // result listener), as the sheet's click glue does.
            btValidate.setOnClickListener {
                findNavController().apply {
                    // Popping first removes this sheet, so the password check is pushed onto the
                    // destination beneath it. It receives personalInfoType 0.
                    popBackStack()
                    navigate(R.id.action_check_user_password, bundleOf("personalInfoType" to 0))
                }
            }
            // Cancelling leaves without sending anything or touching the view model.
            btCancel.setOnClickListener { findNavController().navigateUp() }
        }
    }

    override fun applyRoundedBackground() {
        super.applyRoundedBackground()
        binding!!.run {
            tvDescription.setSpannableBoldText(
                R.string.confirmer_modification_desc,
                null,
                R.string.confirmer_modification_desc_bold_1,
                R.string.confirmer_modification_desc_bold_2
            )
            tvPhoneNumber.text = args.formattedPhoneNumber
        }
    }

    override fun observeViewModels() {
        super.observeViewModels()

        // Captured once so the callbacks do not call requireContext, which throws if the fragment
        // is no longer attached.
        val currentContext = requireContext()
        phoneViewModel.loadingEvent.observe(viewLifecycleOwner) {
            // Loading events of other types are ignored, so no dialog appears for them.
            if (it == ProfileUserFormViewModel.LoadType.UPDATE_CONTACTS) {
                DialogHolder.show(currentContext)
            }
        }
        phoneViewModel.successEvent.observe(viewLifecycleOwner) {
            if (it == ProfileUserFormViewModel.LoadType.UPDATE_CONTACTS) {
                // Order on success: the cache is erased, the benefits activity is opened, and the
                // message is shown with the captured context.
                currentContext.eraseCache()
                requireActivity().goToBenefitsActivity()
                currentContext.showMessage(R.string.phone_mandatory_explanation_confirmation_validation_message)
            }
        }
        phoneViewModel.errorEvent.observe(viewLifecycleOwner) {
            // Close the loading dialog before reporting the failure
            if (DialogHolder.dialog?.isShowing == true) {
                DialogHolder.dialog?.dismiss()
            }
            DialogHolder.dialog = null
            // The dialog is dismissed and cleared for every error type, but the error message is
            // shown only for UPDATE_CONTACTS.
            if (it == ProfileUserFormViewModel.LoadType.UPDATE_CONTACTS) {
                currentContext.showMessage(R.string.global_api_post_error)
            }
        }
    }

    override fun getViewModels(): Array<ListViewModel<*>> {
        return arrayOf(phoneViewModel)
    }
}
