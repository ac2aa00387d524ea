/*
 * Fills the profile screen's personal contact section for a user once a provider is known, and
 * wires the observers that react to the phone/email form's validation, loading, success and error
 * events. invoke picks the path: the section is bound only when the user has a card, or when the
 * provider has CES equipment and the user has a CESU profile; either way the "NIT" call is marked
 * loaded. In sending mode, a successful contact update chains into sending a contact message
 * through the account view model, whose loading, success and error events are observed too. A
 * shared loading dialog in DialogHolder is shown and dismissed across these observers.
 */
package app.ui.listeners

import android.view.View
import androidx.navigation.fragment.findNavController
import app.resources.ResourceIds
import fr.telrador.benefits.R.string as StringIds
import contact.ContactMessageViewModel
import codec.ProviderLookup
import fr.telrador.benefits.common.model.equipment.EquipmentId
import fr.telrador.benefits.common.model.equipment.Provider
import fr.telrador.benefits.common.model.open.User
import fr.telrador.benefits.ui.common.tools.hideKeyboard
import fr.telrador.benefits.ui.common.tools.makeAndShowSnackbar
import fr.telrador.benefits.ui.common.tools.makeAndShowSnackbarWithCloseButton
import fr.telrador.benefits.ui.common.tools.runOnline
import fr.telrador.benefits.ui.common.tools.setError
import fr.telrador.benefits.ui.common.tools.showMaterialDialog
import fr.telrador.benefits.ui.common.tools.showTechnicalErrorDialog
import fr.telrador.benefits.ui.profile.user.ProfileUserFragment
import dialog.DialogHolder

/**
 * Callback that receives a possibly null Provider; it reads and writes the fragment's view models,
 * binding and flags, so it must run while the fragment's view and binding exist.
 */
class UserProfileBinder(
    private val user: User, private val fragment: ProfileUserFragment
) : (Provider?) -> Unit {

    /**
     * Dismisses the shared loading dialog if it is showing and clears it.
     */
    private fun hideLoading() {
        // The dialog is dismissed only when showing, but the reference is cleared in every case so
        // later checks see no dialog.
        if (DialogHolder.dialog?.isShowing == true) {
            DialogHolder.dialog?.dismiss()
        }
        DialogHolder.dialog = null
    }

    /**
     * Binds user personal information to the profile UI.
     *
     * Registers the observers of the profile form and, in the send flow, of the contact message,
     * then fills the binding with data from the [User] and updates the fragment state.
     *
     * @param user The user whose information is being displayed.
     */
    private fun bindPersonalInformation(user: User) {
        // Listen for errors from the ViewModel
        fragment.phoneViewModel.contactsErrorEvent.observe(fragment.viewLifecycleOwner) {
            // In sending mode the listState observer leaves the dialog up, so an update error has
            // to close it here.
            if (fragment.isSendingMode) hideLoading()
            when (it) {
                // A forbidden phone puts back the number of the loaded employee, if any, before
                // telling the user it cannot be used.
                ProfileUserFormViewModel.ErrorType.FORBIDDEN_PHONE -> {
                    // Restore the phone number of the loaded employee
                    fragment.phoneViewModel.employeeLiveData.value?.let { employee ->
                        fragment.binding!!.tiePhoneNumber.setText(employee.personalCellPhoneNumber)
                    }
                    fragment.requireContext().showMaterialDialog(
                        StringIds.bimpli_phone_number_unusable_error, StringIds.global_ok, true
                    )
                }

                else -> {
                    fragment.requireContext().showTechnicalErrorDialog(StringIds.global_api_post_error)
                }
            }
        }

        fragment.phoneViewModel.loadingEvent.observe(fragment.viewLifecycleOwner) { loadType ->
            when (loadType) {
                ProfileUserFormViewModel.LoadType.LOAD_EMPLOYEE_INFO -> {
                    // The section stays hidden while employee info loads; binding the user makes
                    // it visible again.
                    fragment.binding!!.gvBimpliInformation.visibility = View.GONE
                }

                else -> {}
            }
        }

        fragment.phoneViewModel.formValidatorBuilder.phoneValidator.error.observe(fragment.viewLifecycleOwner) { shouldShowError ->
            val binding = fragment.binding!!
            binding.tilPhoneNumber.setError(shouldShowError, StringIds.profile_user_phone_error)
            // The button needs both a valid and a non-empty field, e.g. an empty field with no
            // error still leaves it disabled.
            binding.btValidatePhoneNumber.isEnabled = !shouldShowError && !binding.tiePhoneNumber.text.isNullOrEmpty()
        }
        fragment.phoneViewModel.formValidatorBuilder.emailValidator.error.observe(fragment.viewLifecycleOwner) { shouldShowError ->
            val binding = fragment.binding!!
            binding.tilPersonalEmail.setError(shouldShowError, StringIds.profile_user_email_error)
            binding.btValidateEmail.isEnabled = !shouldShowError && !binding.tiePersonalEmail.text.isNullOrEmpty()
        }

        val context = fragment.requireContext()
        fragment.phoneViewModel.listState.observe(fragment.viewLifecycleOwner) {
            // The dialog shows while UPDATE_CONTACTS is pending; otherwise it is hidden only
            // outside sending mode, so in sending mode it stays up from the contact update through
            // the message send.
            if (it.contains(ProfileUserFormViewModel.LoadType.UPDATE_CONTACTS)) {
                DialogHolder.show(context)
            } else if (!fragment.isSendingMode) hideLoading()
        }

        fragment.phoneViewModel.successEvent.observe(fragment.viewLifecycleOwner) { actionType ->
            when (actionType) {
                ProfileUserFormViewModel.LoadType.UPDATE_CONTACTS -> {
                    // In sending mode a successful contact update is not the end: submit is
                    // disabled, the keyboard hidden and the message sent when online.
                    if (fragment.isSendingMode) {
                        fragment.setSubmitEnabled(false)
                        fragment.hideKeyboard()
                        fragment.runOnline {
                            // Send the contact message
                            val contactMessageViewModel = fragment.accountViewModel
                            // No message is sent when subscription is null.
                            contactMessageViewModel.subscription?.let {
                                contactMessageViewModel.sendMessage(it, ContactMessageViewModel.ContactMessageAction.SEND_MESSAGE)
                            }
                        }
                    } else {
                        // A count of exactly 1 is read as a phone change; any other count takes
                        // the email-changed path. Both paths then reload the user id.
                        if (fragment.pendingRequestCount == 1) { // Phone changed
                            if (fragment.isPhoneChangeDelayEnabled) {
                                fragment.findNavController().navigate(
                                    ResourceIds.navigation_phone_delay_confirmation
                                )
                            } else {
                                fragment.makeAndShowSnackbar(
                                    StringIds.screen_profile_personal_phone_changed
                                )
                            }
                        } else { // Email changed
                            fragment.makeAndShowSnackbar(
                                StringIds.screen_profile_personal_email_changed
                            )
                        }
                        fragment.userViewModel.loadUserId()
                    }
                }

                else -> {}
            }
        }
        // These observers exist only in sending mode, matching the message send started from the
        // successEvent handler above.
        if (fragment.isSendingMode) {
            //Bind send flow
            val contactMessageViewModel = fragment.accountViewModel
            //Observe message sending
            contactMessageViewModel.listState.observe(fragment.viewLifecycleOwner) {
                // This observer is what closes the dialog kept open since the contact update, once
                // SEND_MESSAGE is no longer in progress.
                if (it.contains(ContactMessageViewModel.ContactMessageAction.SEND_MESSAGE)) {
                    DialogHolder.show(context)
                } else {
                    hideLoading()
                }
            }
            contactMessageViewModel.successEvent.observe(fragment.viewLifecycleOwner) {
                when (it) {
                    ContactMessageViewModel.ContactMessageAction.SEND_MESSAGE -> {
                        fragment.makeAndShowSnackbarWithCloseButton(fragment.navArgs.successMessage)
                        // Go back two screens after sending the message
                        repeat(2) { fragment.findNavController().popBackStack() }

                    }

                    else -> {}
                }
            }
            //Observe message sending errors
            contactMessageViewModel.errorEvent.observe(fragment.viewLifecycleOwner) {
                when (it) {
                    ContactMessageViewModel.ContactMessageAction.SEND_MESSAGE -> {
                        // The dialog left open during sending is closed by the listState observer,
                        // not here.
                        context.showTechnicalErrorDialog(StringIds.contact_form_error)
                    }

                    else -> {}
                }
            }
        }
        // Fields are filled from the user; the professional email row shows only when that address
        // is non-null.
        fragment.binding!!.apply {
            gvBimpliInformation.visibility = View.VISIBLE
            // Personal information
            tiePhoneNumber.setText(user.personalCellPhoneNumber)
            tiePersonalEmail.setText(user.personalEmailAddress)
            if (user.professionalEmailAddress != null) {
                tvProfessionalEmailTitle.visibility = View.VISIBLE
                tieProfessionalEmail.visibility = View.VISIBLE
                tieProfessionalEmail.setText(user.professionalEmailAddress)
            } else {
                tvProfessionalEmailTitle.visibility = View.GONE
                tieProfessionalEmail.visibility = View.GONE
            }
            // Set after the fields are filled, so the form starts ready and unchanged.
            fragment.isFormReady = true
            fragment.hasFormChanged = false
        }
    }

    override fun invoke(provider: Provider?) {
        // && binds tighter than ||, so this is hasCard || (CES equipment found && hasCesuProfile).
        // E.g. hasCard false and provider null: the lookup is skipped, null != null is false, and
        // the else branch runs.
        if (user.hasCard || provider?.let { ProviderLookup.findEquipmentById(it, EquipmentId.CES) } != null && user.hasCesuProfile) {
            bindPersonalInformation(user)
            fragment.apiCallsStates.markLoaded("NIT", true)
        } else {
            // Both branches mark "NIT" loaded with true; only the binding differs.
            fragment.apiCallsStates.markLoaded("NIT", true)
        }
    }
}
