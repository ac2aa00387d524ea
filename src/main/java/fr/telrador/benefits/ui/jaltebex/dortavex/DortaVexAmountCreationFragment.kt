/*
 * Shows the card linked to a supplementary payment and lets the user pick an amount from chips and
 * confirm it. setupActionBar resets the amount validator and builds the chips, and bindViews wires
 * the validate, card and FAQ buttons. setupListeners observes the view model's loaded card, field
 * error, card errors, loading list state and success event. The card message combines the card
 * form result status from the navigation arguments with the card's own status. After a successful
 * amount update the screen pops itself and opens the result screen with the chosen amount.
 */
package fr.telrador.benefits.ui.jaltebex.dortavex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.StringRes
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.google.android.material.chip.Chip

import app.R

import app.ui.base.BaseAuthenticationFragment
import app.ui.base.ListViewModel

import fr.telrador.benefits.databinding.FragmentBimpliPlusAmountCreationBinding

import dialog.DialogHolder

import employee.AmountCheckedListener
import app.employee.DortaVexAmountCreationFragmentArgs
import employee.BimpliPlusAmountCreationFragmentDirections
import app.employee.DortaVexAmountCreationResultFragmentArgs
import app.employee.DortaVexAmountUpdateViewModel
import app.employee.DortaVexAmountUpdateViewModel.CardError
import app.employee.DortaVexAmountUpdateViewModel.UpdateAmountAction
import app.employee.DortaVexCardViewModel

import fr.telrador.benefits.common.model.telrador.TelradorDortaVexCardResultStatus
import fr.telrador.benefits.common.model.telrador.TelradorDortaVexCardStatus
import fr.telrador.benefits.common.model.open.DortaVexCard
import fr.telrador.benefits.ui.common.tools.setCardTypeImageResource
import fr.telrador.benefits.ui.common.tools.setSpannableBoldText
import fr.telrador.benefits.ui.common.tools.showTechnicalErrorDialog
import fr.telrador.benefits.ui.common.tools.toFormattedCardNumber
import fr.telrador.benefits.ui.common.tools.openUrlInBrowser

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.threeten.bp.format.DateTimeFormatter

/**
 * Fragment that lets the user choose an jaltebex plus amount and shows the state of the linked card.
 */
class DortaVexAmountCreationFragment :
    BaseAuthenticationFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment holds no views once its
     * view is destroyed.
     */
    private var _binding: FragmentBimpliPlusAmountCreationBinding? = null
    /**
     * Throws a NullPointerException if used outside the span between onCreateView and
     * onDestroyView.
     */
    private val binding
        get() = _binding!!
    /**
     * Supplies supplementaryPaymentId, used for loading, updating and navigation, and
     * cardFormResultStatus, used to pick the card message.
     */
    private val navArgs by navArgs<DortaVexAmountCreationFragmentArgs>()
    val viewModel: DortaVexAmountUpdateViewModel by viewModel()

    /**
     * Enable or disable account amounts.
     * @param enabled [Boolean] amounts status.
     */
    private fun setAmountsEnabled(enabled: Boolean) {
        // Only chips already added to cgAmounts are affected, so the chips built in setupActionBar
        // must exist before this takes effect on them.
        binding.tvAmountMessage1.isEnabled = enabled
        binding.tvAmountMessage2.isEnabled = enabled
        binding.cgAmounts.children.forEach { it.isEnabled = enabled }
    }

    /**
     * Show status message
     * @param message [Int] message to display
     * @param error [Boolean] the message has an error style
     */
    private fun showCardMessage(
        @StringRes message: Int,
        error: Boolean,
    ) {
        // The error flag picks both the text style and the background tint, keeping the two in
        // step.
        binding.tvCardIndication.apply {
            setTextAppearance(if (error) R.style.TextAppearance_AppTheme_Subtitle1_Bold_Error else R.style.TextAppearance_AppTheme_Subtitle1_Bold_Success)
            backgroundTintList =
                ContextCompat.getColorStateList(
                    requireContext(),
                    if (error) R.color.color_error_very_low_emphasis else R.color.color_success_very_low_emphasis,
                )

            text = getString(message)
            // Made visible here because the card observer hides this view when no message applies.
            visibility = View.VISIBLE
        }
    }

    override fun getViewModels(): Array<out ListViewModel<*>> = arrayOf(viewModel)

    override fun setupListeners() {
        super.setupListeners()

        observeViewModel(viewModel, DortaVexCardViewModel.Action.LOAD_CARD)

        // Runs once for each card the view model emits, refreshing both the message and the card
        // layout.
        viewModel.loadDortaVexCard(navArgs.supplementaryPaymentId).observe(viewLifecycleOwner) { card ->

            with(navArgs.cardFormResultStatus) {
                // Branch order gives the navigation result priority: SUCCESS shows the success
                // message, and any other status except UNDEFINED shows the error. Only with
                // UNDEFINED does an INVALID card show its own error; otherwise the indication is
                // hidden.
                when {
                    this == TelradorDortaVexCardResultStatus.SUCCESS ->
                        showCardMessage(
                            R.string.bimpli_plus_add_card_message_success,
                            error = false,
                        )

                    this != TelradorDortaVexCardResultStatus.UNDEFINED ->
                        showCardMessage(
                            R.string.bimpli_plus_add_card_message_need_to_add_valid_one,
                            error = true,
                        )

                    card.dortaVexCardStatus == TelradorDortaVexCardStatus.INVALID ->
                        showCardMessage(
                            R.string.jaltebex_plus_amount_message_invalid,
                            error = true,
                        )

                    else ->
                        binding.tvCardIndication.isVisible = false
                }
            }

            with(card) {
                // A null number means no card is linked, so the layout shows a placeholder text, a
                // generic card image and an add-card button label.
                if (number == null) {
                    // No card yet: amounts stay disabled
                    setAmountsEnabled(false)

                    binding.layoutAmountCard.apply {
                        numberView.setText(R.string.jaltebex_plus_amount_message_no_card_number)
                        tvExpirationDate.isGone = true
                        ivCard.setCardTypeImageResource(DortaVexCard.DortaVexCardType.OTHER)
                        button.setText(R.string.jaltebex_plus_amount_update_card_add)
                    }
                }
                else {
                    // Amounts are disabled while the card is invalid
                    setAmountsEnabled(dortaVexCardStatus != TelradorDortaVexCardStatus.INVALID)

                    binding.layoutAmountCard.apply {
                        // The number is formatted for display before being shown.
                        numberView.text = toFormattedCardNumber(number)
                        ivCard.setCardTypeImageResource(dortaVexCardType)

                        tvExpirationDate.isVisible = true
                        // The expiration date is formatted as a two-digit month and a two-digit
                        // year separated by a slash.
                        tvExpirationDate.text =
                            getString(
                                R.string.jaltebex_plus_amount_expiration_date,
                                expirationDate?.format(DateTimeFormatter.ofPattern("MM/yy")),
                            )
                        button.setText(R.string.jaltebex_plus_amount_update_card)

                        // An invalid card also colours its number and expiration date with the
                        // error colour.
                        if (card.dortaVexCardStatus == TelradorDortaVexCardStatus.INVALID) {
                            val color =
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.error,
                                )
                            numberView.setTextColor(color)
                            tvExpirationDate.setTextColor(color)
                        }
                    }
                }
            }
        }

        // The amount field's error flag directly toggles the visibility of the error text.
        viewModel.validatorBuilder.amountField.error.observe(viewLifecycleOwner) {
            binding.tvError.isVisible = it
        }

        viewModel.cardErrorsView.observe(viewLifecycleOwner) {
            when (it) {
                // An invalid card also disables the amounts, while a deactivated card only shows
                // its dialog.
                CardError.INVALID_CARD -> {
                    requireContext().showTechnicalErrorDialog(
                        R.string.jaltebex_plus_amount_error_invalid,
                    )
                    setAmountsEnabled(false)
                }

                CardError.DEACTIVATED_CARD -> {
                    requireContext().showTechnicalErrorDialog(
                        R.string.jaltebex_plus_amount_error_deactivated,
                    )
                }

                else -> Unit
            }
        }

        // The loading dialog stays shown while UPDATE_AMOUNT is in the list state and is dismissed
        // as soon as it leaves.
        viewModel.listState.observe(viewLifecycleOwner) { actions ->
            when (actions.contains(UpdateAmountAction.UPDATE_AMOUNT)) {
                true -> DialogHolder.show(requireContext())
                false -> DialogHolder.dismissDialogs(requireContext())
            }
        }

        viewModel.successEvent.observe(viewLifecycleOwner) { action ->

            when (action) {
                UpdateAmountAction.UPDATE_AMOUNT -> {
                    // Reads the chosen amount from the validator, falling back to 0f when the
                    // field holds no value.
                    val amount = viewModel.validatorBuilder.amountField.getOrNull() ?: 0f
                    // This screen is removed from the back stack before the result screen opens,
                    // so going back from the result does not return here.
                    findNavController().popBackStack()
                    findNavController().navigate(
                        R.id.navigation_bimpli_plus_amount_result,
                        DortaVexAmountCreationResultFragmentArgs(
                            navArgs.supplementaryPaymentId,
                            amount,
                        ).toBundle(),
                    )
                }
            }
        }
    }

    override fun bindViews() {
        binding.apply {
            // Method references keep each click handler in its own private method below.
            btValidate.setOnClickListener(this@DortaVexAmountCreationFragment::onValidateClick)

            layoutAmountCard.button.setOnClickListener(this@DortaVexAmountCreationFragment::onCardUpdate)

            tvFaqLink.setOnClickListener(this@DortaVexAmountCreationFragment::onFaqClick)
        }
    }

    override fun setupActionBar() {
        super.setupActionBar()
        // Resetting first clears any amount left in the validator before new chips are offered.
        viewModel.validatorBuilder.reset()
        binding.apply {
            // One chip per selectable amount, from 10 to 50 by steps of 10
            for (amount in 10..50 step 10) {
                cgAmounts.addView(
                    Chip(ContextThemeWrapper(requireContext(), R.style.Widget_AppTheme_Chip), null).apply {
                        text = getString(R.string.jaltebex_plus_amount_value, amount)
                        // Each chip reports its own amount, together with this fragment, through
                        // its checked-change listener.
                        setOnCheckedChangeListener(
                            AmountCheckedListener(
                                this@DortaVexAmountCreationFragment,
                                amount
                            )
                        )
                    },
                )
            }

            with(tvAmountMessage2) {
                // The message is shown with its emphasis string in bold.
                setSpannableBoldText(
                    R.string.bimpli_plus_choose_amount_message,
                    null,
                    R.string.bimpli_plus_choose_amount_message_emphasis,
                )
            }
        }
    }

    /**
     * Opens the card form for the same supplementary payment, so the user can add or replace the
     * card.
     */
    private fun onCardUpdate(view: View) =
        view.findNavController().navigate(
            BimpliPlusAmountCreationFragmentDirections.actionFragmentJaltebexPlusAmountCreationToFragmentJaltebexPlusCardForm(
                navArgs.supplementaryPaymentId
            ),
        )

    /**
     * The View parameter is unused but needed for the method reference to match a click listener.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun onValidateClick(view: View) = viewModel.updateAmount(navArgs.supplementaryPaymentId)

    private fun onFaqClick(view: View) {
        // The FAQ address comes from a string resource and opens in the browser.
        view.context.openUrlInBrowser(getString(R.string.jaltebex_plus_faq_url))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated without a parent container, and the binding's root becomes the fragment view.
        _binding = FragmentBimpliPlusAmountCreationBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        // The binding is cleared before the superclass call, so no view references remain once the
        // view is destroyed.
        _binding = null
        super.onDestroyView()
    }
}
