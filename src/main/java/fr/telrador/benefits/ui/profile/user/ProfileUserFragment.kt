/*
 * Shows the user's phone number and email for editing and two provider service entries built from
 * data observed on activity-scoped view models. Text edits feed the validators in
 * ProfileUserFormViewModel and unlock the validate buttons. The phone button goes through a delay
 * sheet or a password check, and the "confirmPassword" result then runs UpdateContactsAction; the
 * email button runs it directly. A loading overlay stays up until ApiCallsStates reports ready,
 * with each provider handler marking its own key. Leaving with edits asks for confirmation first.
 */
package fr.telrador.benefits.ui.profile.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.navigation.fragment.navArgs
import app.ui.base.BaseAuthenticationFragment
import app.ui.base.ListViewModel
import contact.ContactMessageViewModel
import fr.telrador.benefits.databinding.FragmentProfileUserBinding as ProfileUserBinding
import fr.telrador.benefits.common.model.equipment.Provider
import fr.telrador.benefits.common.model.open.User
import fr.telrador.benefits.common.remoteconfig.FeatureFlag
import fr.telrador.benefits.common.remoteconfig.RemoteConfigManager
import fr.telrador.benefits.ui.common.tools.afterTextChanged
import fr.telrador.benefits.ui.common.tools.afterTextChangedPhoneNumber
import fr.telrador.benefits.ui.common.tools.getRawPhoneNumber
import fr.telrador.benefits.ui.common.tools.hideKeyboard
import fr.telrador.benefits.ui.common.tools.runOnline
import fr.telrador.benefits.ui.common.tools.showMaterialDialog
import lambda.UserIdViewModel
import logging.ErrorLogger
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.listeners.LoadProviderDataAction
import app.ui.listeners.ProfileUserFormViewModel
import app.ui.listeners.ProfileUserFragmentArgs
import app.ui.listeners.ProviderProfileLoader
import app.ui.listeners.UpdateContactsAction
import app.ui.listeners.UserProfileBinder
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import alerts.NavigationClickListener
import codec.ProviderLookup
import equipment.EquipmentTools
import fr.telrador.benefits.R
import fr.telrador.benefits.common.model.equipment.ProviderId
import fr.telrador.benefits.R.string as StringIds
import apicalls.ApiCallsStates
import app.wallet.ProviderEquipmentViewModel

class ProfileUserFragment : BaseAuthenticationFragment() {
    companion object {
        const val INITIAL_STATE = 0
    }

    val navArgs: ProfileUserFragmentArgs by navArgs()

    var binding: ProfileUserBinding? = null
    val profileViewModel: ProviderEquipmentViewModel by activityViewModel()
    val phoneViewModel: ProfileUserFormViewModel by viewModel()
    val accountViewModel: ContactMessageViewModel by activityViewModel()
    val userViewModel: UserIdViewModel by activityViewModel()
    var numberLd: LiveData<String>? = null
    var emailLd: LiveData<String>? = null

    private val remoteConfigManager: RemoteConfigManager by inject()
    /**
     * Read once when the fragment instance is constructed, so the lazily injected manager is
     * resolved then and a later flag change does not affect this instance.
     */
    val isPhoneChangeDelayEnabled: Boolean =
        remoteConfigManager.isEnabled(FeatureFlag.PHONE_NUMBER_CHANGE_24H_DELAY)

    var cadoEquipment: LoadProviderDataAction? = null
    /**
     * setInputsOkState ignores every call while this is false.
     */
    var isFormReady = false
    /**
     * navigateBack shows the leave-confirmation dialog while this is true.
     */
    var hasFormChanged = false
    /**
     * Copied from navArgs.contactMode in initUI; in this mode the phone button is hidden and
     * setInputsOkState leaves button clickability untouched.
     */
    var isSendingMode = false
    /** The contact that the last validation sends: 1 the phone number, 2 the email. */
    var pendingRequestCount = 0

    var comiteoEquipment: ProviderProfileLoader? = null
    /**
     * Created only once per fragment instance in initUI, so it outlives view recreation; the
     * provider handlers mark their keys on it.
     */
    lateinit var apiCallsStates: ApiCallsStates

    private fun setInputsOkState(isOk: Boolean) {
        // Before the form is ready, edits made while populating the fields neither count as
        // changes nor unlock the buttons.
        if (isFormReady) {
            hasFormChanged = isOk
            if (!isSendingMode) {
                binding!!.btValidateEmail.isClickable = hasFormChanged
                binding!!.btValidatePhoneNumber.isClickable = hasFormChanged
            }
        }
    }

    override fun bindViews() {
        with(binding!!) {
            // Every edit marks the form changed and passes getRawPhoneNumber of the current field
            // text to the phone validator.
            tiePhoneNumber.afterTextChangedPhoneNumber {
                setInputsOkState(true)
                phoneViewModel.formValidatorBuilder.phoneValidator.value = (
                    getRawPhoneNumber(
                        binding!!.tiePhoneNumber.text.toString()
                    )
                )
            }

            tiePersonalEmail.afterTextChanged {
                setInputsOkState(true)
                phoneViewModel.formValidatorBuilder.emailValidator.value = (
                    getRawPhoneNumber(
                        binding!!.tiePersonalEmail.text.toString()
                    )
                )
            }

            // A new number is sent once the password is given again, after the delay's sheet
            // when the flag is on.
            btValidatePhoneNumber.setOnClickListener {
                pendingRequestCount = 1
                hideKeyboard()
                if (isPhoneChangeDelayEnabled) {
                    findNavController().navigate(R.id.navigation_phone_delay, bundleOf("formattedPhoneNumber" to tiePhoneNumber.text.toString()))
                } else {
                    // personalInfoType 0 is the value the "confirmPassword" listener below checks
                    // to refresh the phone validator.
                    findNavController().navigate(R.id.action_check_user_password, bundleOf("personalInfoType" to 0))
                }
            }

            // The label follows isSendingMode only if initUI has already set it from the
            // navigation arguments.
            btValidateEmail.text =
                getString(if (isSendingMode) StringIds.title_send else StringIds.title_validate)
            // Unlike the phone button, the email button goes straight to the update with no
            // password step.
            btValidateEmail.setOnClickListener {
                pendingRequestCount = 2
                hideKeyboard()
                runOnline(runnable = UpdateContactsAction(this@ProfileUserFragment))
            }

            // Registered with this fragment as lifecycle owner, so the result is delivered only
            // while the fragment is at least started.
            parentFragmentManager.setFragmentResultListener(
                "confirmPassword",
                this@ProfileUserFragment
            ) { _, bundle ->
                if (bundle.getInt("personalInfoType") == 0) {
                    // The number is pushed again so the validator holds the field's current text
                    // when the update runs.
                    phoneViewModel.formValidatorBuilder.phoneValidator.value = (
                        getRawPhoneNumber(
                            binding!!.tiePhoneNumber.text.toString()
                        )
                    )
                }
                hideKeyboard()
                runOnline(runnable = UpdateContactsAction(this@ProfileUserFragment))
                // Clearing both the stored result and the listener makes one confirmation trigger
                // exactly one update.
                parentFragmentManager.clearFragmentResult("confirmPassword")
                parentFragmentManager.clearFragmentResultListener("confirmPassword")
            }
        }
    }


    /** Lets the form's send button be pressed, or not. */
    fun setSubmitEnabled(enabled: Boolean) {
        binding!!.btValidateEmail.isEnabled = enabled
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // binding stays non-null from here until onDestroyView, and every binding!! access in this
        // class relies on that.
        ProfileUserBinding.inflate(inflater).let {
            binding = it;
            return it.root
        }
    }

    override fun onDestroyView() {
        // Nulling the binding first means any callback arriving after this point fails on
        // binding!!.
        binding = null
        // viewLifecycleOwner is still available here because super.onDestroyView has not run yet.
        numberLd?.removeObservers(viewLifecycleOwner)
        numberLd = null
        emailLd?.removeObservers(viewLifecycleOwner)
        emailLd = null
        super.onDestroyView()
    }

    override fun initUI() {
        super.initUI()

        // For example, with the map starting {COMITEO=false, NIT=false, CADO=false}, the overlay
        // shows now and the callback hides it only once isReady(true) holds.
        if (!::apiCallsStates.isInitialized) {
            binding!!.progress.progressLayout.visibility = View.VISIBLE
            apiCallsStates = ApiCallsStates(
                hashMapOf(
                    "COMITEO" to false,
                    "NIT" to false,
                    "CADO" to false
                )
            ) {
                if (apiCallsStates.isReady(true)) {
                    binding!!.progress.progressLayout.visibility = View.GONE
                }
            }
        }
        // Clears validator state so values from an earlier view do not carry over.
        phoneViewModel.formValidatorBuilder.reset()

        isSendingMode = navArgs.contactMode
        with(binding!!) {
            if (isSendingMode) {
                tvPhoneNumberDescription.text =
                    getString(StringIds.contact_user_phone_description)
                btValidatePhoneNumber.visibility = View.GONE
            } else {
                // Outside sending mode both buttons start unclickable until setInputsOkState(true)
                // runs with the form ready.
                btValidateEmail.isClickable = false
                btValidatePhoneNumber.isClickable = false
            }
        }
    }

    override fun setupListeners() {
        super.setupListeners()

        // All three observers are tied to the view lifecycle, so they detach when the view is
        // destroyed.
        profileViewModel.providerLiveData.observe(viewLifecycleOwner, ::handleCadoProvider)
        profileViewModel.providerLiveData4.observe(viewLifecycleOwner, ::handleComiteoProvider)
        // Null users are ignored, so the NIT binding only starts once a user is known.
        userViewModel.user.observe(viewLifecycleOwner) { it?.let(::handleUser) }
    }

    private fun handleCadoProvider(provider: Provider?) {
        val equipment = provider?.let(EquipmentTools::findCadoEquipment)
        // The entry is hidden when there is no provider or no matching equipment in it.
        if (provider != null && equipment != null) {
            val cadoServiceView = equipment.url?.let { notNullUrl ->
                cadoEquipment = LoadProviderDataAction(this, provider, notNullUrl)
                binding!!.svCado.also { view ->
                    view.visibility = View.VISIBLE
                    view.setSubtitle(getString(StringIds.cado_description))
                    view.setOnClickListener(NavigationClickListener(this, 2))
                }
            }
            // cadoServiceView is the view returned by also, so it is null only when the equipment
            // has no URL.
            if (cadoServiceView == null) {
                binding!!.svCado.visibility = View.GONE
                ErrorLogger.log("Cado url equipment is null")
                cadoEquipment = null
            }
        } else {
            binding!!.svCado.visibility = View.GONE
            ErrorLogger.log("Cado equipment is null")
            cadoEquipment = null
        }

        // Marked on every branch, so a missing provider still lets the overlay close.
        apiCallsStates.markLoaded("CADO", true)
    }

    private fun handleComiteoProvider(provider: Provider?) {
        if (provider == null) {
            binding!!.svComiteo.visibility = View.GONE
            ErrorLogger.log("Comiteo equipment is null")
            comiteoEquipment = null
        } else if (provider.providerId == ProviderId.COMITEO) {
            ProviderLookup.findComiteoUrl(provider)
                ?.let { comiteoUrl ->
                    comiteoEquipment = ProviderProfileLoader(this, provider, comiteoUrl)

                    with(binding!!) {
                        svComiteo.also { view ->
                            view.visibility = View.VISIBLE
                            view.setSubtitle(getString(StringIds.comiteo_description))
                            // comiteoEquipment is read at click time; a later null emission clears
                            // it but also hides the view.
                            view.setOnClickListener { comiteoEquipment!!.invoke() }
                        }
                    }
                } ?: run {
                binding!!.svComiteo.visibility = View.GONE
                ErrorLogger.log("Comiteo url equipment is null")
                comiteoEquipment = null
            }
        }
        // Marked for every emission, including null and other provider ids.
        apiCallsStates.markLoaded("COMITEO", true)
    }

    private fun handleUser(user: User) {
        // UserProfileBinder observes the NIT provider data with this user and fragment.
        profileViewModel.nitProvider.observe(
            viewLifecycleOwner, UserProfileBinder(user, this)
        )
    }

    override fun navigateBack() {
        // Wrapping super.navigateBack() in a lambda lets the dialog's positive action call it later.
        val leaveAction: () -> Unit = { super.navigateBack() }
        // Example: one keystroke after the form is ready sets hasFormChanged, so back shows the
        // dialog instead of leaving.
        if (hasFormChanged) {
            requireContext().showMaterialDialog(
                StringIds.profile_user_leaving_message,
                StringIds.profile_user_leaving_confirm,
                onPositiveListener = { _, _ -> leaveAction() },
                dangerText = StringIds.global_cancel
            )
        } else {
            leaveAction()
        }
    }

    /**
     * Hands these four view models to the base fragment.
     */
    override fun getViewModels(): Array<ListViewModel<*>> = arrayOf(
        phoneViewModel, accountViewModel, userViewModel, profileViewModel
    )

    /**
     * Overrides the base class flag with false.
     */
    override val isCancelable = false
}
