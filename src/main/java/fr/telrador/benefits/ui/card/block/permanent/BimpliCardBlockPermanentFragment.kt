/*
 * Lets the user permanently block a card by choosing one of four reason codes and confirming, then
 * shows a result screen. The reason code lives in the shared BlockCardViewModel's form value
 * source. Radio clicks write that value, and setupActionBar reads it back to re-check the matching
 * button. For a physical card whose product status is valid, the employee's address is bound and
 * must be valid before blocking is allowed. The block request goes through
 * BlockCardNavigationAction, and when the OTP flag is on it is submitted once the OTP step's
 * result arrives. The view model's loading, success and error streams then drive a loading dialog,
 * navigation or an error dialog.
 */
package fr.telrador.benefits.ui.card.block.permanent

import cardblock.BlockCardNavigationAction
import address.JaltebexAddressBottomSheetFragmentArgs
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.base.ListViewModel
import base.launchAction
import cardblock.BlockCardViewModel
import cardblock.CardBlockFragmentArgs
import fr.telrador.benefits.databinding.BimpliCardBlockPermanentBinding
import dialog.DialogHolder
import app.benefits.navigation.EmployeeFragment
import app.benefits.navigation.EmployeeViewModel
import fr.telrador.benefits.common.model.open.Address
import fr.telrador.benefits.common.remoteconfig.FeatureFlag
import fr.telrador.benefits.common.remoteconfig.RemoteConfigManager
import fr.telrador.benefits.ui.common.tools.eraseCache
import fr.telrador.benefits.ui.common.tools.getFormattedString
import fr.telrador.benefits.ui.common.tools.saveHasPinOnBoardingShown
import fr.telrador.benefits.ui.common.tools.runOnline
import fr.telrador.benefits.ui.common.tools.showTechnicalErrorDialog
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import resources.R

class BimpliCardBlockPermanentFragment : EmployeeFragment(false) {

    /**
     * Koin's sharedViewModel scopes this to the activity, so the chosen reason outlives this
     * fragment's views and can be restored when they are recreated.
     */
    val viewModel by sharedViewModel<BlockCardViewModel>()

    val remoteConfigManager by inject<RemoteConfigManager>()

    private val navArgs by navArgs<CardBlockFragmentArgs>()

    private var _binding: BimpliCardBlockPermanentBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; any access outside that window throws
     * through the !! on _binding.
     */
    private val binding: BimpliCardBlockPermanentBinding get() = _binding!!

    /**
     * Copied from the navigation arguments in setupActionBar and used only to pick the success
     * subtitle.
     */
    private var isEcard: Boolean = false
    /** False while the physical card's bound address is invalid. */
    private var isAddressValid = true
    /**
     * Refreshed on each employee emission; it hides the address block, swaps the subtitle and
     * takes precedence when choosing the success message.
     */
    private var isApzStatusInvalid: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent and not attached, because the fragment manager attaches the
        // returned root itself.
        val binding = BimpliCardBlockPermanentBinding.inflate(inflater, null, false)
        _binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun setupActionBar() {
        super.setupActionBar()

        // Read here so the success handler can use it later without going back to the arguments.
        isEcard = navArgs.isEcard

        with(viewModel) {
            with(binding) {
                // Passes the reason already held by the shared view model, which may be null on
                // first entry, so the matching radio button is re-checked after the view is
                // recreated.
                observer(formValidatorBuilder.valueSource.currentValue() as String?)
            }
        }
    }

    override fun bindViews() {
        with(viewModel) {
            with(binding) {
                // The four buttons are kept mutually exclusive by hand: each click unchecks the
                // other three and stores its own reason code. That code is what observer matches
                // on when restoring the selection.
                rbLost.setOnClickListener {
                    rbNotArrived.setRadioChecked(false)
                    rbRob.setRadioChecked(false)
                    rbWrongPinCode.setRadioChecked(false)
                    formValidatorBuilder.valueSource.value = "LOSS"
                }
                rbNotArrived.setOnClickListener {
                    rbLost.setRadioChecked(false)
                    rbRob.setRadioChecked(false)
                    rbWrongPinCode.setRadioChecked(false)
                    formValidatorBuilder.valueSource.value = "NOT_ARRIVED_CARD"
                }
                rbRob.setOnClickListener {
                    rbLost.setRadioChecked(false)
                    rbNotArrived.setRadioChecked(false)
                    rbWrongPinCode.setRadioChecked(false)
                    formValidatorBuilder.valueSource.value = "ROB"
                }
                rbWrongPinCode.setOnClickListener {
                    rbLost.setRadioChecked(false)
                    rbNotArrived.setRadioChecked(false)
                    rbRob.setRadioChecked(false)
                    formValidatorBuilder.valueSource.value = "WRONG_PIN_CODE"
                }
                // With OTP on, the password is given again first (BlockCardNavigationAction)
                btBlock.setOnClickListener { runOnline(runnable = BlockCardNavigationAction(this@BimpliCardBlockPermanentFragment)) }
            }
        }
    }

    override fun onDestroy() {
        with(viewModel) {
            // Clears the reason only when the fragment itself is destroyed, not on onDestroyView,
            // so a back-stack return keeps the selection while a fresh entry starts with none.
            formValidatorBuilder.valueSource.value = null
        }
        super.onDestroy()
    }

    private fun observer(reason: String?) {
        with(binding) {
            // Both tasks go to the main looper, so the clearing block always runs before the
            // delayed re-check.
            val handler = Handler(Looper.getMainLooper())
            handler.post {
                rbLost.setRadioChecked(false)
                rbNotArrived.setRadioChecked(false)
                rbRob.setRadioChecked(false)
                rbWrongPinCode.setRadioChecked(false)
            }
            // Restores the previously selected reason once the views are laid out
            handler.postDelayed({
                // A null or unknown reason matches no branch, which leaves all four buttons
                // unchecked.
                when (reason) {
                    "LOSS" -> {
                        rbLost.setRadioChecked(true)
                    }
                    "NOT_ARRIVED_CARD" -> {
                        rbNotArrived.setRadioChecked(true)
                    }
                    "ROB" -> {
                        rbRob.setRadioChecked(true)
                    }
                    "WRONG_PIN_CODE" -> {
                        rbWrongPinCode.setRadioChecked(true)
                    }
                }
            }, 200)
        }
    }

    private fun onClick() {
        with(addressViewModel) {
            viewModel.submitBlockCard(
                addressToSend = if (address.value == selectedAddress) {
                    null
                } else {
                    address.value as Address?
                }
            )
        }
    }

    /**
     * Hands the block view model to the base fragment, which presumably uses it to track the view
     * model's list state.
     */
    override fun getViewModels(): Array<ListViewModel<*>> = arrayOf(viewModel)

    override fun setupListeners() {
        super.setupListeners()

        val context = requireContext()

        // Requests the employee, whose product status and address decide the layout and whether
        // blocking is allowed.
        launchAction(viewModel, EmployeeViewModel.EmployeeAction.GET_EMPLOYEE)
        viewModel.employee.observe(viewLifecycleOwner) { employee ->
            isApzStatusInvalid = employee?.isApzProductStatusInvalid!!

            with(binding) {
                gvAddress.isVisible = !isApzStatusInvalid
                tvSubtitle.text = getString(
                    if (isApzStatusInvalid) R.string.jaltebex_card_permanent_inactive_subtitle
                    else R.string.jaltebex_card_permanent_subtitle)
            }

            // Virtual cards and inactive products skip address binding, so isAddressValid keeps
            // its default true and only the reason gates the button.
            if (!navArgs.isEcard) {
                if (!isApzStatusInvalid) {
                    with(binding) {
                        val validAddress = bindEmployeeAddress(
                            employee = employee,
                            addressChangeButton = btModifyAddress,
                            addressField = tvShipmentAddress,
                            addressTitleField = tvShipmentInfo,
                            homeAddressTitle = R.string.mycard_block_permanent_address_message_home,
                            companyAddressTitle = R.string.mycard_block_permanent_address_message_company,
                            infoView = null,
                            bottomSheetFragmentArgs = JaltebexAddressBottomSheetFragmentArgs()
                        )

                        // Blocking stays disabled until the bound address is valid and a reason is
                        // picked.
                        isAddressValid = validAddress
                        // Both this observer and the formValidState observer write
                        // btBlock.isEnabled with the same two conditions, so whichever fires last
                        // still gives the right state.
                        btBlock.isEnabled = validAddress && viewModel.formValidatorBuilder.formValidState.value == true
                    }
                }
            }
        }

        viewModel.listState.observe(viewLifecycleOwner) { actions ->
            if (actions.contains(BlockCardViewModel.Action.BLOCK_CARD)) {
                // The dialog stays up while BLOCK_CARD is among the running actions; any other
                // state dismisses it and drops the reference.
                DialogHolder.showLoading(context)
            } else {
                if (DialogHolder.loadingDialog?.isShowing == true) {
                    DialogHolder.loadingDialog?.dismiss()
                }
                DialogHolder.loadingDialog = null
            }
        }

        viewModel.addEventsLive.observe(viewLifecycleOwner) { action ->
            if (action == BlockCardViewModel.Action.BLOCK_CARD) {
                requireContext().eraseCache()

                // An inactive employee wins over the card type. For example, a virtual card with
                // an invalid product status gets the inactive-employee message.
                val successTxt = if (isApzStatusInvalid) R.string.mycard_block_permanent_block_success_message_inactif_employee
                else if (isEcard) R.string.virtual_card_block_permanent_result_subtitle
                else R.string.jaltebex_card_block_permanent_result_subtitle

                // Resets the PIN onboarding flag, presumably so it can be shown again for a
                // replacement card.
                saveHasPinOnBoardingShown(false)

                // The result screen receives a fixed title, the chosen subtitle and no info text.
                findNavController().navigate(
                    R.id.action_bimpli_card_block_permanent_to_result,
                    bundleOf(
                        "title" to getString(R.string.jaltebex_card_block_permanent_result_title),
                        "subtitle" to getString(successTxt),
                        "info" to null
                    )
                )
            }
        }

        viewModel.removeEventsLive.observe(viewLifecycleOwner) { action ->
            if (action == BlockCardViewModel.Action.BLOCK_CARD) {
                // A failed BLOCK_CARD shows a generic technical error and keeps the user on this
                // screen.
                requireContext().showTechnicalErrorDialog(R.string.global_api_post_error)
            }
        }

        with(viewModel) {
            // Observing the form keeps the reason checked as it changes; blocking needs one.
            formValidatorBuilder.formValidState.observe(viewLifecycleOwner) { hasReason ->
                binding.btBlock.isEnabled = hasReason && isAddressValid
            }
        }

        // Shows the currently chosen address as formatted text, or an empty string when it is
        // null.
        addressViewModel.address.observe(viewLifecycleOwner, Observer { address ->
            binding.tvShipmentAddress.text = address?.getFormattedString() ?: ""
        })

        if (remoteConfigManager.isEnabled(FeatureFlag.ACTIVATE_OTP)) {
            // Submits the block once the OTP step reports success
            findNavController().currentBackStackEntry
                ?.savedStateHandle?.getLiveData<Boolean>("OTP_SUCCESS_KEY")?.observe(
                    viewLifecycleOwner,
                    Observer { result ->
                        if (result) {
                            // Resets the flag before submitting. LiveData re-delivers its last
                            // value to each new observer, so leaving it true would submit the
                            // block again when the view is recreated.
                            findNavController().currentBackStackEntry?.savedStateHandle?.set("OTP_SUCCESS_KEY", false)
                            with(viewModel) {
                                with(addressViewModel) {
                                    // Uses the same rule as onClick: addressToSend is null when
                                    // the address still equals selectedAddress, and the changed
                                    // address otherwise.
                                    submitBlockCard(
                                        addressToSend = if (address.value == selectedAddress) {
                                            null
                                        } else {
                                            address.value as Address?
                                        }
                                    )
                                }
                            }
                        }
                    }
                )
        }
    }
}
