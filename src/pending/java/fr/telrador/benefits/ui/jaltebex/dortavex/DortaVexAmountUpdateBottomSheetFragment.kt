/*
 * A bottom sheet for choosing a new amount from chips, with the current limit pre-checked, and for
 * submitting that choice. Chip checks go to AmountChipListener, and the validate button calls
 * performUpdateAmount on a fragment-scoped creation view model. The sheet reacts through four
 * observers on that view model. They update the tip text when the amount moves up or down, show an
 * error dialog for invalid or deactivated cards and show or hide a shared loading dialog. When an
 * update completes, the fourth observer notifies an activity-scoped status view model, erases the
 * cache and closes the sheet. The binding is valid only between onCreateView and onDestroyView.
 */
package fr.telrador.benefits.ui.jaltebex.dortavex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import androidx.annotation.StringRes
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import app.binding.AmountUpdateBottomSheetBinding
import dialog.DialogHolder
import app.employee.AmountChipListener
import app.employee.DortaVexAmountCreationViewModel
import app.employee.DortaVexAmountCreationViewModel.AmountChangeDirection
import app.employee.DortaVexAmountUpdateBottomSheetFragmentArgs
import app.employee.DortaVexAmountUpdateViewModel.CardError
import app.employee.DortaVexAmountUpdateViewModel.UpdateAmountAction
import app.employee.DortaVexStatusViewModel
import app.employee.FragmentDialogClickListener
import app.resources.R
import app.ui.base.BaseLauncherBottomSheet
import app.ui.base.ListViewModel
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.textview.MaterialTextView
import fr.telrador.benefits.ui.common.tools.eraseCache
import fr.telrador.benefits.ui.common.tools.setSpannableBoldText
import fr.telrador.benefits.ui.common.tools.showMaterialDialog
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class DortaVexAmountUpdateBottomSheetFragment : BaseLauncherBottomSheet() {

    private var _binding: AmountUpdateBottomSheetBinding? = null
    private val binding get() = _binding!!

    /**
     * Scoped to this fragment, so each opening of the sheet gets its own amount input and event
     * streams.
     */
    private val creationViewModel by viewModel<DortaVexAmountCreationViewModel>()

    /**
     * Scoped to the activity, so the update reported below reaches other screens in the same
     * activity.
     */
    private val statusViewModel by activityViewModel<DortaVexStatusViewModel>()

    private val args by navArgs<DortaVexAmountUpdateBottomSheetFragmentArgs>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Binds the required child views; a missing one is reported by its resource name
        val view = inflater.inflate(R.layout.fragment_bimpli_plus_amount_update_bottom_sheet, null, false)
        // id tracks the last looked-up ID so the exception names the first missing view.
        // sv_amounts, tv_amount_message_1, tv_faq_link_prefix and v_lever are checked for presence
        // but not kept in the binding.
        var id = R.id.bt_validate
        val button = ViewBindings.findChildViewById<MaterialButton>(view, id)
        if (button != null) {
            id = R.id.cg_amounts
            val cgAmounts = ViewBindings.findChildViewById<ChipGroup>(view, id)
            if (cgAmounts != null) {
                id = R.id.sv_amounts
                if (ViewBindings.findChildViewById<HorizontalScrollView>(view, id) != null) {
                    id = R.id.tv_amount_message_1
                    if (ViewBindings.findChildViewById<MaterialTextView>(view, id) != null) {
                        id = R.id.tv_amount_message_2
                        val tvAmountMessage2 = ViewBindings.findChildViewById<MaterialTextView>(view, id)
                        if (tvAmountMessage2 != null) {
                            id = R.id.tv_faq_link
                            val tvFaqLink = ViewBindings.findChildViewById<MaterialTextView>(view, id)
                            if (tvFaqLink != null) {
                                id = R.id.tv_faq_link_prefix
                                if (ViewBindings.findChildViewById<MaterialTextView>(view, id) != null) {
                                    id = R.id.tv_update_tip
                                    val tvUpdateTip = ViewBindings.findChildViewById<MaterialTextView>(view, id)
                                    if (tvUpdateTip != null) {
                                        id = R.id.v_lever
                                        if (ViewBindings.findChildViewById<View>(view, id) != null) {
                                            val root = view as ConstraintLayout
                                            _binding = AmountUpdateBottomSheetBinding(
                                                root,
                                                button,
                                                cgAmounts,
                                                tvAmountMessage2,
                                                tvFaqLink,
                                                tvUpdateTip
                                            )
                                            return root
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun getViewModels(): Array<ListViewModel<*>> {
        // Only the creation view model is listed; the activity-scoped status view model is not.
        return arrayOf(creationViewModel)
    }

    override fun getContentView(): View {
        return binding.root
    }

    override fun setupListeners() {
        super.setupListeners()
        binding.run {
            button.setOnClickListener {
                // The result is not handled here; it arrives through the amountEvents,
                // cardErrorsView and loadingState observers.
                creationViewModel.performUpdateAmount()
            }
            tvFaqLink.setOnClickListener {
                // The FAQ link only dismisses the sheet.
                dismiss()
            }
        }
    }

    override fun setupViews() {
        super.setupViews()
        val ctx = requireContext()
        // Resetting happens before the chips exist, because checking the pre-selected chip below
        // triggers its listener, which is set first.
        creationViewModel.amountInput.reset()
        // Evaluates to 50, so the loop below builds five chips for 10, 20, 30, 40 and 50.
        val maxAmount = (10..50 step 10).last

        // One chip per selectable amount, the current limit pre-checked
        for (amount in 10..maxAmount step 10) {
            // Chips created in code get their style only through the themed context wrapper.
            val chip = Chip(ContextThemeWrapper(ctx, R.style.Widget_AppTheme_Chip), null).apply {
                text = getString(R.string.jaltebex_plus_amount_value, amount)
                setOnCheckedChangeListener(
                    AmountChipListener(this@DortaVexAmountUpdateBottomSheetFragment, amount)
                )
            }
            binding.cgAmounts.addView(chip)
            // A chip is pre-checked only when the limit equals one of the five values. For
            // example, a limit of 30 checks the third chip, while a limit of 35 or 60 leaves all
            // chips unchecked.
            if (amount == args.transactionPaymentLimit.toInt()) {
                chip.isChecked = true
            }
        }

        binding.tvAmountMessage2.setSpannableBoldText(
            R.string.bimpli_plus_choose_amount_message,
            null,
            R.string.bimpli_plus_choose_amount_message_emphasis
        )

        binding.tvUpdateTip.setSpannableBoldText(
            R.string.bimpli_plus_max_amount_subtitle,
            null,
            R.string.bimpli_plus_max_amount_subtitle_emphasis
        )
    }

    override fun observeViewModels() {
        super.observeViewModels()

        creationViewModel.amountChanges.observe(viewLifecycleOwner) {
            // The !! throws if the amount input holds no value when a change is emitted.
            val selectedAmount = creationViewModel.amountInput.amount.value!!.toInt()
            binding.run {
                when (it) {
                    // A null direction restores the regular style and the same default tip text
                    // set in setupViews.
                    null -> {
                        tvUpdateTip.setTextAppearance(R.style.TextAppearance_AppTheme_Body1)
                        tvUpdateTip.setSpannableBoldText(
                            R.string.bimpli_plus_max_amount_subtitle,
                            null,
                            R.string.bimpli_plus_max_amount_subtitle_emphasis
                        )
                    }
                    AmountChangeDirection.INCREASE -> {
                        tvUpdateTip.setTextAppearance(R.style.TextAppearance_AppTheme_Body1_Bold)
                        // The first argument is the increase over the current limit and the second
                        // is the new amount. For example, a limit of 20 and a selected 40 give 20
                        // and 40.
                        tvUpdateTip.text = getString(
                            R.string.jaltebex_plus_amount_update_tip_increased,
                            (selectedAmount - args.transactionPaymentLimit).toInt(),
                            selectedAmount
                        )
                    }
                    AmountChangeDirection.REDUCE -> {
                        tvUpdateTip.setTextAppearance(R.style.TextAppearance_AppTheme_Body1_Bold)
                        // A reduction shows only the newly selected amount, with no difference.
                        tvUpdateTip.text = getString(
                            R.string.jaltebex_plus_amount_update_tip_reduced,
                            selectedAmount
                        )
                    }
                    else -> {}
                }
            }
        }

        creationViewModel.cardErrorsView.observe(viewLifecycleOwner) {
            // Card error values other than INVALID and DEACTIVATED show nothing.
            when (it) {
                CardError.INVALID -> {
                    showErrorDialog(R.string.jaltebex_plus_amount_error_invalid)
                }
                CardError.DEACTIVATED -> {
                    showErrorDialog(R.string.jaltebex_plus_amount_error_deactivated)
                }
                else -> {}
            }
        }

        creationViewModel.amountEvents.observe(viewLifecycleOwner) {
            when (it) {
                UpdateAmountAction.UPDATE_AMOUNT -> {
                    // The activity-scoped model is told about the update before the sheet is
                    // popped, so the screen underneath can see it.
                    statusViewModel.updateAmount(args.supplementaryPaymentId)
                    requireContext().eraseCache()
                    findNavController().popBackStack()
                }
                else -> {}
            }
        }

        creationViewModel.loadingState.observe(viewLifecycleOwner) {
            // loadingState is a collection of actions. The loading dialog stays up while
            // UPDATE_AMOUNT is in it, and any other state dismisses a showing dialog and clears
            // the shared holder reference.
            if (it.contains(UpdateAmountAction.UPDATE_AMOUNT)) {
                DialogHolder.showLoading(requireContext())
            } else {
                DialogHolder.dialog?.run {
                    if (isShowing) {
                        dismiss()
                    }
                }
                DialogHolder.dialog = null
            }
        }
    }

    private fun showErrorDialog(@StringRes message: Int) {
        // A single-button dialog with only an OK action, shared by both card error cases.
        requireContext().showMaterialDialog(
            message = message,
            positiveText = R.string.global_ok,
            false,
            positiveClickListener = FragmentDialogClickListener(this, 0)
        )
    }
}
