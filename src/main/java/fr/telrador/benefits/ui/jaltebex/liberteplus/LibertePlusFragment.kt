/*
 * Shows a slider where the user picks the card share of an allocation, with the paper share shown
 * beside it. setupListeners loads the allocation rates, and the active rate's card value sets the
 * slider's range, position and allowed stops. The slider works in steps above the minimum card
 * value, so its position plus minValue gives the card percentage. Releasing the slider snaps it to
 * the next allowed value. Validate stores the choice and runs UpdateRateAction, while observers
 * show loading, close the screen on success or show an error dialog.
 */
package fr.telrador.benefits.ui.jaltebex.liberteplus

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import dialog.DialogHolder
import fr.telrador.benefits.databinding.LibertePlusBinding
import logging.ErrorLogger
import fr.telrador.benefits.R.string as StringIds
import app.ui.base.BaseAuthenticationFragment
import app.ui.base.ListViewModel
import app.voucher.rates.ActiveRateSelector
import app.voucher.rates.UpdateRateAction
import app.voucher.rates.VoucherViewModel
import com.google.android.material.slider.Slider
import fr.telrador.benefits.common.model.open.RateType
import fr.telrador.benefits.ui.common.tools.makeAndShowSnackbarWithCloseButton
import fr.telrador.benefits.ui.common.tools.showTechnicalErrorDialog
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Lets the user split the allocation between card (dematerialized) and paper with a slider
 */
class LibertePlusFragment : BaseAuthenticationFragment() {

    /**
     * The Koin-provided VoucherViewModel holds the loaded rates and the state, success and error
     * events that this screen observes.
     */
    val viewModel by viewModel<VoucherViewModel>()

    /** The card's share that the validate button sends. */
    var selectedRateValue: Int? = null

    /**
     * Non-null only between onCreateView and onDestroyView, so the `!!` accesses rely on being
     * called while the view exists.
     */
    private var binding: LibertePlusBinding? = null
    /**
     * Lowest card value among all rates; the slider position is measured from it, so card% =
     * minValue + slider value.
     */
    private var minValue: Int = ZERO
    /**
     * Card percentage under the cursor, kept in sync with the slider and sent on validate.
     */
    private var cursorValue: Int = ZERO
    /**
     * Sorted card values of all rates; stays null until the active rate arrives, and while it is
     * null no snapping happens.
     */
    private var allowedValues: List<Int>? = null
    private var maxValue: Int = 100

    /**
     * initialize views
     */
    override fun bindViews() {
        binding!!.apply {
            // The slider value is an offset above minValue, so it is added back: min 20 and slider
            // 15 give card 35%.
            slider.addOnChangeListener { _, value, _ ->
                cursorValue = minValue + value.toInt()
                val paperValue = paperValue()

                tvSliderValue.text = getString(StringIds.liberte_plus_percent_value, cursorValue)
                tvCardValue.text = getString(StringIds.liberte_plus_percent_value, cursorValue)
                tvPaperValue.text = getString(StringIds.liberte_plus_percent_value, paperValue)
            }
            slider.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
                override fun onStartTrackingTouch(slider: Slider) {
                }

                @SuppressLint("RestrictedApi")
                override fun onStopTrackingTouch(slider: Slider) {
                    ErrorLogger.log("onStopTrackingTouch: ${slider.value}")
                    // snap the cursor to the next allowed value
                    if (allowedValues?.contains(cursorValue) == false) {
                        val nextIndex = allowedValues?.indexOfFirst { it > cursorValue }
                        ErrorLogger.log("onStopTrackingTouch next value: ${allowedValues?.get(nextIndex!!)}")
                        slider.setValue((allowedValues?.get(nextIndex!!)!! - minValue).toFloat())
                    }
                }

            })
            btValidate.setOnClickListener {
                // Recorded before the action runs, so UpdateRateAction can read the chosen share
                // from this fragment.
                selectedRateValue = cursorValue
                UpdateRateAction(this@LibertePlusFragment)()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with no parent, and the container is not used.
        binding = LibertePlusBinding.inflate(inflater, null, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Dropping the binding after the view is destroyed keeps it from holding on to the old
        // view hierarchy.
        binding = null
        super.onDestroyView()
    }

    override fun setupListeners() {
        super.setupListeners()
        val context = requireContext()
        observeViewModel(viewModel, VoucherViewModel.Action.FIRST_LOAD)

        // Results are tagged with FIRST_LOAD, and ActiveRateSelector runs on the loaded rates
        // before the active rate observer below fires.
        viewModel.subscribeItem(
            viewModel.voucherRepository.getAllocationRates()
                .doOnSuccess(ActiveRateSelector(viewModel)),
            VoucherViewModel.Action.FIRST_LOAD
        )

        viewModel.activeRate.observe(viewLifecycleOwner, Observer { rate ->
            rate?.rates?.firstOrNull { it.type == RateType.DEMAT }?.let { dematRate ->
                val min = viewModel.rates?.flatMap { it.rates }?.filter { it.type == RateType.DEMAT }?.minByOrNull { it.value }
                ErrorLogger.log("min: ${min?.value}")
                minValue = min!!.value
                binding!!.apply {
                    tvInfo.text = getString(StringIds.liberte_plus_limit_info, minValue)
                    tvSliderMin.text = getString(StringIds.liberte_plus_percent_value, minValue)
                    tvWaringDescription.text = getString(StringIds.jaltebex_liberte_plus_warning_description, minValue)
                }
                val max = viewModel.rates?.flatMap { it.rates }?.filter { it.type == RateType.DEMAT }?.maxByOrNull { it.value }
                ErrorLogger.log("max: ${max?.value}")
                maxValue = max!!.value
                binding!!.tvSliderMax.text = getString(StringIds.liberte_plus_percent_value, maxValue)
                // Slider range is the span from min to max card value: rates 20..100 give valueTo
                // 80.
                val maxSeekBar = (maxValue - minValue).toFloat()
                ErrorLogger.log("max step: $maxSeekBar")
                binding!!.slider.valueTo = maxSeekBar

                ErrorLogger.log("it.value: ${dematRate.value}")
                // Works out to demat value minus minValue: with max 100, min 20 and active 50, the
                // position is 80 - 50 = 30.
                val currentProgress = maxSeekBar - (maxValue - dematRate.value).toFloat()
                binding!!.slider.value = currentProgress
                // Refreshes cursorValue and the three labels for the position that was just set.
                updateLabels(currentProgress)
                ErrorLogger.log("cursor step: $currentProgress}")
                // Set after the slider is positioned, so snapping uses the card values of every
                // loaded rate.
                allowedValues = viewModel.rates?.flatMap { it.rates }?.filter { it.type == RateType.DEMAT }?.map { it.value }?.sorted()
                ErrorLogger.log("seekBarValueListAllowed: $allowedValues")


                // The minimum-share warning only applies when the card has a floor above zero.
                binding!!.gvWarning.visibility = if (minValue <= 0) View.GONE else View.VISIBLE
            }
        })

        // observe if loading state change ==> progress (validation)
        viewModel.listState.observe(viewLifecycleOwner, Observer {
            // The loading dialog stays up while UPDATE_RATE is in progress; any other state
            // dismisses it and clears the shared holder.
            if (it.contains(VoucherViewModel.Action.UPDATE_RATE)) {
                DialogHolder.showLoading(context)
            } else {
                if (DialogHolder.dialog?.isShowing == true) {
                    DialogHolder.dialog?.dismiss()
                }
                DialogHolder.dialog = null
            }
        })

        viewModel.successEvent.observe(viewLifecycleOwner, Observer { action ->
            when (action) {
                // A saved UPDATE_RATE closes the screen.
                VoucherViewModel.Action.UPDATE_RATE -> {
                    makeAndShowSnackbarWithCloseButton(StringIds.liberte_plus_success)
                    findNavController().navigateUp()
                }
                else -> {
                }
            }
        })

        viewModel.errorEvent.observe(viewLifecycleOwner, Observer { action ->
            when (action) {
                // A failed UPDATE_RATE is shown as a technical error.
                VoucherViewModel.Action.UPDATE_RATE -> context.showTechnicalErrorDialog(StringIds.contact_form_error)
                else -> {
                }
            }
        })

    }

    private fun updateLabels(value: Float) {
        // Same calculation as the change listener, called directly after the position is set from
        // code.
        cursorValue = minValue + value.toInt()
        val paperValue = paperValue()
        binding!!.apply {
            tvSliderValue.text = getString(StringIds.liberte_plus_percent_value, cursorValue)
            tvCardValue.text = getString(StringIds.liberte_plus_percent_value, cursorValue)
            tvPaperValue.text = getString(StringIds.liberte_plus_percent_value, paperValue)
        }
    }

    /** The paper share of the rate that puts the cursor's share on the card; between two rates, the rest. */
    private fun paperValue() = viewModel.rates?.firstOrNull { rate -> rate.rates.any { it.type == RateType.DEMAT && it.value == cursorValue } }
        ?.rates?.firstOrNull { it.type == RateType.PAPER }?.value ?: (100 - cursorValue)

    /**
     * The only ViewModel this screen passes to the base fragment.
     */
    override fun getViewModels(): Array<out ListViewModel<*>> = arrayOf(viewModel)

    companion object {
        // Starting value for minValue and cursorValue until the rates load.
        const val ZERO = 0
    }

}
