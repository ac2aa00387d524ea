/*
 * Shows the chosen advance amount and transfer type, then sends the advance request when the user
 * taps either action view. The amount and the isInstantaneous flag come from navigation arguments.
 * The request runs in the Koin-provided view model, whose loading, success and error events drive
 * a shared progress dialog held in DialogHolder. When the view model's result arrives, the
 * fragment navigates to the confirmation screen. The binding lives only between onCreateView and
 * onDestroyView.
 */
package fr.telrador.benefits.ui.telbetra.advancepayment

import advancepayment.TelbetraAdvancePaymentFragmentArgs
import advancepayment.TelbetraAdvancePaymentViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.base.BaseAuthenticationFragment
import app.ui.base.ListViewModel
import fr.telrador.benefits.databinding.FragmentTelbetraAdvancePaymentBinding as HeadlineBinding
import dialog.DialogHolder
import fr.telrador.benefits.ui.common.tools.formatAmount
import org.koin.androidx.viewmodel.ext.android.viewModel
import resources.R

class TelbetraAdvancePaymentFragment : BaseAuthenticationFragment() {

  // ViewModels & Binding
  private val viewBinding: HeadlineBinding
    get() = _viewBinding!!

  private val argsViewModel: TelbetraAdvancePaymentFragmentArgs by navArgs()
  private val viewModel: TelbetraAdvancePaymentViewModel by viewModel()

  private var _viewBinding: HeadlineBinding? = null

  // Basic Fragment & View
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    _viewBinding = HeadlineBinding.inflate(inflater)
    return viewBinding.root
  }

  override fun onDestroyView() {
    _viewBinding = null
    super.onDestroyView()
  }

  override fun getViewModels(): Array<ListViewModel<*>> = arrayOf(viewModel)

  // Configuration
  override fun bindViews() {
    viewBinding.run {
      // Both views call the same request, so a tap on either one submits it.
      overlayView.setOnClickListener { onButtonClick() }
      secondaryTitle.setOnClickListener { onButtonClick() }
    }
  }

  /** Asks for the advance of the chosen amount and transfer. */
  private fun onButtonClick() = viewModel.requestAdvancePayment(argsViewModel.amount, argsViewModel.isInstantaneous)

  override fun setupActionBar() {
    super.setupActionBar()
    viewBinding.run {
      imageView.run {
        text = getString(
          R.string.amount_with_currency,
          argsViewModel.amount.formatAmount()
        )
      }
      // Only the instant branch makes the extra information visible; the standard branch leaves
      // that view as it was inflated.
      if (argsViewModel.isInstantaneous) {
        cardView.text = getString(R.string.telbetra_advance_payment_instantaneous_description)
        tvAdditionalInformation.isVisible = true
      } else {
        cardView.text = getString(R.string.telbetra_advance_payment_standard_description)
      }
    }
  }

  override fun setupListeners() {
    super.setupListeners()
    viewModel.run {
      // The context is taken once, when the listeners are set up, and the loading observer
      // captures it.
      val context = requireContext()

      // Dialog listeners.
      loadingEvent.observe(viewLifecycleOwner) { DialogHolder.show(context) }
      successEvent.observe(viewLifecycleOwner) {
        // Dismisses the dialog only if it is still showing, then clears the shared reference in
        // every case; the error observer below does the same.
        if (DialogHolder.dialog?.isShowing == true) {
          DialogHolder.dialog?.dismiss()
        }
        DialogHolder.dialog = null
      }
      errorEvent.observe(viewLifecycleOwner) {
        if (DialogHolder.dialog?.isShowing == true) {
          DialogHolder.dialog?.dismiss()
        }
        DialogHolder.dialog = null
      }

      // Successful result listener.
      result.observe(viewLifecycleOwner) { result ->
        findNavController().navigate(
          R.id.action_telbetra_advance_payment_to_confirmation,
          Bundle().apply {
            // Sends the result's amount without fee, not the requested amount, along with the
            // transfer type from the original arguments.
            putFloat("amount", result.amountWithoutFee.amount)
            putBoolean("isInstantaneous", argsViewModel.isInstantaneous)
          }
        )
      }
    }
  }
}
