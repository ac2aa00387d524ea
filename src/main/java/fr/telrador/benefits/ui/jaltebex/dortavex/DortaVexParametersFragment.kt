/*
 * Shows and edits the settings of one card, identified by the supplementaryPaymentId navigation
 * argument. setupListeners subscribes to the status view model: each card emission fills the
 * views, stores the card for openClosing and enables or masks the controls by status. Separate
 * observers drive a loading dialog and react to status updates that succeed or fail. Clicks wired
 * in bindViews send the user's actions back to the same view model, and setSwitchChecked moves the
 * status switch without sending a toggle. Two routes replace this screen with the amount creation
 * screen: a card with no number after a card-form result other than UNDEFINED or SUCCESS, and an
 * AMOUNT_CHOICE step.
 */
package fr.telrador.benefits.ui.jaltebex.dortavex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.base.BaseAuthenticationFragment
import app.employee.DortaVexAmountCreationFragmentArgs
import app.employee.DortaVexCardViewModel
import app.employee.DortaVexParametersFragmentArgs
import app.employee.DortaVexStatusViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import contact.ContactViewModel
import contactsubject.ContactSubject
import fr.telrador.benefits.databinding.BimpliPlusParamBinding
import app.ui.base.ListViewModel
import dialog.DialogHolder
import fr.telrador.benefits.R
import fr.telrador.benefits.common.model.telrador.TelradorDortaVexCardResultStatus
import fr.telrador.benefits.common.model.telrador.TelradorDortaVexCardStatus
import fr.telrador.benefits.common.model.telrador.TelradorDortaVexStatus
import fr.telrador.benefits.common.model.open.DortaVexCard
import fr.telrador.benefits.common.remoteconfig.FeatureFlag
import fr.telrador.benefits.common.remoteconfig.RemoteConfigManager
import fr.telrador.benefits.ui.common.tools.setCardTypeImageResource
import fr.telrador.benefits.ui.common.tools.toFormattedCardNumber
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.threeten.bp.format.DateTimeFormatter

class DortaVexParametersFragment :
    BaseAuthenticationFragment(showShareQrCodeMenuItem = false) {

    private val args: DortaVexParametersFragmentArgs by navArgs()

    /**
     * Activity-scoped, so this instance is shared with other fragments of the same activity.
     */
    private val statusViewModel: DortaVexStatusViewModel by activityViewModel()

    private val contactViewModel: ContactViewModel by activityViewModel()

    private val remoteConfigManager: RemoteConfigManager by inject()

    /**
     * Kept in a field so setSwitchChecked can re-attach this same instance after detaching it.
     */
    private lateinit var checkedChangeListener: CompoundButton.OnCheckedChangeListener

    private var _binding: BimpliPlusParamBinding? = null

    /**
     * Throws outside the span between onCreateView and onDestroyView, where _binding is null.
     */
    private val binding get() = _binding!!

    /**
     * Holds the last card from loadDortaVexCard. It stays null until the first emission that keeps
     * this screen, and openClosing returns early while it is null.
     */
    private var card: DortaVexCard? = null

    override fun getViewModels(): Array<ListViewModel<*>> {
        // Hands both activity-scoped view models to the base class.
        return arrayOf(statusViewModel, contactViewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BimpliPlusParamBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        // Clearing the binding releases the view hierarchy while the fragment instance can outlive
        // its view.
        _binding = null
        super.onDestroyView()
    }

    override fun bindViews() {
        with(binding) {
            closeButton.setOnClickListener {
                // Does nothing until a card has been stored, because openClosing returns while
                // card is null.
                openClosing()
            }

            maxAmountUpdateButton.setOnClickListener {
                statusViewModel.updateMaxAmount(args.supplementaryPaymentId)
            }

            // The listener is built only on the first call for this fragment instance. If
            // bindViews runs again for a new view, the existing listener reaches the new switch
            // only when setSwitchChecked re-attaches it.
            if (!::checkedChangeListener.isInitialized) {
                checkedChangeListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
                    statusViewModel.updateDortaVexStatus(args.supplementaryPaymentId, isChecked)
                }
                statusSwitch.setOnCheckedChangeListener(checkedChangeListener)
            }

            cardUpdate.button.setOnClickListener {
                statusViewModel.updateCard(args.supplementaryPaymentId)
            }

            maxAmountInfoIcon.setOnClickListener {
                // Information dialog only. With a null listener, the OK button just closes it.
                MaterialAlertDialogBuilder(requireContext())
                    .setMessage(R.string.jaltebex_plus_param_max_amount_info_message)
                    .setPositiveButton(android.R.string.ok, null)
                    .show()
            }
        }
    }

    /**
     * An ineligible payment gets the sheet that says why; an eligible one the closing form, which
     * gets the month's available balance, when the flag BIMPLI_PLUS_CLOSING_FORM_V2 is on; else the
     * contact form, with the closing's subject.
     */
    private fun openClosing() {
        val card = card ?: return
        if (!card.accountDeletionEligible) {
            findNavController().navigate(R.id.action_bimpli_plus_param_to_closing_ineligible)
        } else if (remoteConfigManager.isEnabled(FeatureFlag.BIMPLI_PLUS_CLOSING_FORM_V2)) {
            findNavController().navigate(R.id.action_bimpli_plus_param_to_closing, Bundle().apply {
                putFloat("amount", card.currentMonthAvailableBalance)
            })
        } else {
            // The subject is set on the activity-scoped instance before navigating, so it is
            // already in place when the contact form is shown.
            contactViewModel.mutableUiState.value = ContactSubject.CLOSE_JALTEBEX_PLUS
            findNavController().navigate(R.id.action_bimpli_plus_param_to_contact_form)
        }
    }

    private fun setControlsEnabled(isEnabled: Boolean) {
        with(binding) {
            // The mask is visible exactly when the controls are disabled. The status switch is not
            // in this set, so its enabled state is handled separately.
            maskView.isVisible = !isEnabled
            closeButton.isEnabled = isEnabled
            maxAmountInfoIcon.isEnabled = isEnabled
            cardUpdate.button.isEnabled = isEnabled
            maxAmountUpdateButton.isEnabled = isEnabled
        }
    }

    /**
     * The listener is detached around the assignment so that setting the switch from code never
     * calls updateDortaVexStatus. Only a user toggle should reach the view model. This needs
     * checkedChangeListener to be set by bindViews first, otherwise the lateinit access throws.
     */
    private fun setSwitchChecked(isChecked: Boolean) {
        with(binding) {
            statusSwitch.setOnCheckedChangeListener(null)
    
            statusSwitch.isChecked = isChecked
    
            statusSwitch.setOnCheckedChangeListener(checkedChangeListener)
        }
    }

    /**
     * isButtonEnabled picks the tone: true gives error text and tint, false gives success text and
     * tint. For example, the invalid-card message passes true and shows in the error style.
     */
    private fun showStatusMessage(@StringRes messageRes: Int, isButtonEnabled: Boolean) {
        binding.cardIndicationView.run {
            setTextAppearance(
                if (isButtonEnabled) R.style.TextAppearance_AppTheme_Subtitle1_Bold_Error
                else R.style.TextAppearance_AppTheme_Subtitle1_Bold_Success
            )
            backgroundTintList = ContextCompat.getColorStateList(
                requireContext(),
                if (isButtonEnabled) R.color.color_error_very_low_emphasis
                else R.color.color_success_very_low_emphasis
            )
            text = getString(messageRes)
            isVisible = true
        }
    }

    override fun setupListeners() {
        super.setupListeners()
    
        observeViewModel(
            statusViewModel,
            DortaVexCardViewModel.Action.LOAD_CARD
        )
    
        // Observed with viewLifecycleOwner, so emissions stop once the view, and with it the
        // binding, is destroyed.
        statusViewModel.loadDortaVexCard(args.supplementaryPaymentId).observe(
            viewLifecycleOwner
        ) { card ->
    
            when (args.cardFormResultStatus) {
    
                // No card-form result: a message appears only for an INVALID card, otherwise the
                // indication is hidden.
                TelradorDortaVexCardResultStatus.UNDEFINED -> {
                    if (card.dortaVexCardStatus == TelradorDortaVexCardStatus.INVALID) {
                        showStatusMessage(R.string.jaltebex_plus_amount_message_invalid, true)
                    } else {
                        binding.cardIndicationView.isVisible = false
                    }
                }
    
                TelradorDortaVexCardResultStatus.SUCCESS -> {
                    showStatusMessage(R.string.bimpli_plus_add_card_message_success, false)
                }
    
                else -> {
                    // Any other result with no card number: this screen is popped before the
                    // amount creation screen opens for the same payment id, so going back does not
                    // return here. The return skips storing the card and filling the views.
                    if (card.number == null) {
                        findNavController().popBackStack()
    
                        findNavController().navigate(
                            R.id.navigation_bimpli_plus_amount,
                            DortaVexAmountCreationFragmentArgs(
                                args.supplementaryPaymentId
                            ).toBundle()
                        )
                        return@observe
                    }
    
                    showStatusMessage(R.string.bimpli_plus_add_card_message_failure, true)
                }
            }
    
            // Stored only after the result-status check, so openClosing sees a card only when this
            // screen stays.
            this.card = card
    
            with(binding) {
                with(cardUpdate) {
                    numberView.text = toFormattedCardNumber(card.number)
                    icon.setCardTypeImageResource(card.dortaVexCardType)
    
                    expiryView.apply {
                        isVisible = true
    
                        // The expiry is formatted as a two-digit month, a slash and a two-digit
                        // year.
                        text = getString(
                            R.string.jaltebex_plus_amount_expiration_date,
                            card.expirationDate?.format(DateTimeFormatter.ofPattern("MM/yy"))
                        )
                    }
                }
    
                // toInt drops the fraction, so a limit of 150.9 shows as 150.
                maxAmountView.text =
                    getString(
                        R.string.jaltebex_plus_param_amount_value,
                        card.transactionPaymentLimit.toInt()
                    )
    
                // Converted once and reused for the two texts and the progress ratio below.
                val monthlyPaymentLimit = card.monthlyPaymentLimit.toInt()
    
                remainingAmountView.text =
                    getString(
                        R.string.jaltebex_plus_param_remaining_amount_message,
                        monthlyPaymentLimit
                    )
    
                paymentCapView.text =
                    getString(
                        R.string.amount_with_currency,
                        monthlyPaymentLimit.toString()
                    )
    
                remainingAmountMessageView.text =
                    getString(
                        R.string.jaltebex_plus_param_month_available_balance_value,
                        card.currentMonthAvailableBalance
                    )
    
                // Low remaining balance is shown in the error colour
                if (card.currentMonthAvailableBalance <= 19F) {
                    // One resolved colour is applied to both the indicator and the text. Above 19
                    // neither colour is set here, so both keep their current colour.
                    ContextCompat.getColor(requireContext(), R.color.color_error_medium_emphasis).let {
                        remainingAmountIndicator.setIndicatorColor(it)
                        remainingAmountMessageView.setTextColor(it)
                    }
                }
    
                // The Float balance divided by the Int limit gives a Float, which toInt truncates:
                // 45.5 / 150 * 100 = 30.33, so progress is 30. With a zero limit, a positive
                // balance gives Infinity and toInt yields Int.MAX_VALUE, while a zero balance
                // gives NaN and yields 0.
                binding.remainingAmountIndicator.progress =
                    (card.currentMonthAvailableBalance / monthlyPaymentLimit * 100).toInt()
    
                // 🔹 Statut global
                when (card.dortaVexStatus) {
    
                    // Any status other than INACTIVE, ACTIVE and BLOCKED leaves the controls and
                    // the switch as they are.
                    TelradorDortaVexStatus.INACTIVE -> {
                        setControlsEnabled(false)
                        setSwitchChecked(false)
                    }
    
                    TelradorDortaVexStatus.ACTIVE -> {
                        setControlsEnabled(true)
                        setSwitchChecked(true)
                    }
    
                    // Only BLOCKED disables statusSwitch itself; INACTIVE leaves its enabled state
                    // untouched. closeButton is already disabled by setControlsEnabled(false).
                    TelradorDortaVexStatus.BLOCKED -> {
                        setControlsEnabled(false)
                        setSwitchChecked(false)
                        closeButton.isEnabled = false
                        statusSwitch.isEnabled = false // 🔴 grisé
                    }
    
                    else -> {}
                }
    
                // 🔴 Gestion statut carte
                val isInvalidCard =
                    card.dortaVexCardStatus == TelradorDortaVexCardStatus.INVALID
    
                // The two groups are set as opposites, so exactly one of them is visible.
                binding.statusGroup.isVisible = !isInvalidCard
                invalidCardGroup.isVisible = isInvalidCard
                cardUpdate.expiryView.setTextAppearance(
                    if (isInvalidCard)
                        R.style.TextAppearance_AppTheme_Caption_Error
                    else
                        R.style.TextAppearance_AppTheme_Caption
                )
            }
        }
    
        // listState holds the actions in progress. While UPDATE_STATUS is among them, a loading
        // dialog is shown through the shared DialogHolder; otherwise any showing dialog is
        // dismissed and the reference cleared.
        statusViewModel.listState.observe(viewLifecycleOwner) { actions ->
    
            if (actions.contains(DortaVexStatusViewModel.StatusAction.UPDATE_STATUS)) {
                DialogHolder.showLoadingDialog(requireContext())
            } else {
                if (DialogHolder.loadingDialog?.isShowing == true) {
                    DialogHolder.loadingDialog?.dismiss()
                }
                DialogHolder.loadingDialog = null
            }
        }
    
        statusViewModel.successEvent.observe(viewLifecycleOwner) { action ->
            if (action == DortaVexStatusViewModel.StatusAction.UPDATE_STATUS) {
                // After a successful update the controls follow the switch: on enables them and
                // off masks them, as for ACTIVE and INACTIVE.
                setControlsEnabled(binding.statusSwitch.isChecked)
            }
        }
    
        statusViewModel.errorEvent.observe(viewLifecycleOwner) { action ->
            if (action == DortaVexStatusViewModel.StatusAction.UPDATE_STATUS) {
                // The switch is put back to its previous position without calling
                // updateDortaVexStatus again, because setSwitchChecked detaches the listener.
                setSwitchChecked(!binding.statusSwitch.isChecked)
            }
        }
    
        // Same replace-this-screen route as a card with no number above: pop first, then open the
        // amount creation screen for the same payment id.
        statusViewModel.statusEventsView.observe(viewLifecycleOwner) { status ->
            if (status == DortaVexStatusViewModel.StatusStep.AMOUNT_CHOICE) {
                findNavController().popBackStack()
    
                findNavController().navigate(
                    R.id.navigation_bimpli_plus_amount,
                    DortaVexAmountCreationFragmentArgs(
                        args.supplementaryPaymentId
                    ).toBundle()
                )
            }
        }
    }
}
