/*
 * Shows a bottom sheet where the user picks how an advance payment is transferred, using the
 * amount received as navigation arguments. The view binding is created in onCreateView and cleared
 * in onDestroyView, so viewBinding can only be read between those two calls. configureDialog wires
 * the two choices: one goes through NavigationClickListener, and the other navigates straight to
 * the advance payment screen with isInstantaneous set to true. applyRoundedBackground fills the
 * amount labels.
 */
package fr.telrador.benefits.ui.telbetra.advancepayment

import advancepayment.AdvancePaymentTypeBottomSheetFragmentArgs
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import alerts.NavigationClickListener
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.base.BaseLauncherBottomSheet
import app.ui.base.ListViewModel
import fr.telrador.benefits.databinding.BottomSheetAdvancePaymentTypeBinding as ScrollTextBinding
import fr.telrador.benefits.ui.common.tools.formatAmount
import resources.R

class AdvancePaymentTypeBottomSheetFragment : BaseLauncherBottomSheet() {

  // ViewModels & Binding
  private val viewBinding: ScrollTextBinding
    get() = _viewBinding!!

  /**
   * Despite its name, this holds the generated navigation arguments, read lazily, and is where
   * amount comes from.
   */
  private val viewModel: AdvancePaymentTypeBottomSheetFragmentArgs by navArgs()

  /** The same arguments, as NavigationClickListener's standard transfer reads them. */
  @JvmField val navArgs = navArgs<AdvancePaymentTypeBottomSheetFragmentArgs>()

  private var _viewBinding: ScrollTextBinding? = null

  // Basic Fragment & View
  override fun getContentView(): View = viewBinding.root

  override fun getViewModels(): Array<ListViewModel<*>> = emptyArray()

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    _viewBinding = ScrollTextBinding.inflate(inflater)
    return viewBinding.root
  }

  override fun onDestroyView() {
    _viewBinding = null
    super.onDestroyView()
  }

  // Configuration
  override fun configureDialog() {
    super.configureDialog()
    viewBinding.run {
      // The standard transfer, or the instant one; the amount goes on unchanged
      secondaryFirstText.setOnClickListener(NavigationClickListener(this@AdvancePaymentTypeBottomSheetFragment))
      // This choice always passes true, so it leads to the instant transfer.
      primaryText.setOnClickListener { toAdvancePayment(true) }
    }
  }

  /**
   * The bundle keys amount and isInstantaneous must match the argument names the destination
   * declares, or its generated arguments will not find them.
   */
  private fun toAdvancePayment(isInstantaneous: Boolean) = findNavController().navigate(
    R.id.action_telbetra_advance_payment_type_to_telbetra_advance_payment,
    bundleOf("amount" to viewModel.amount, "isInstantaneous" to isInstantaneous)
  )

  override fun applyRoundedBackground() {
    super.applyRoundedBackground()
    viewBinding.run {
      firstTextView.run {
        text = getString(R.string.amount_with_currency, 2.toString())
      }
      secondTextView.run {
        text = getString(
          R.string.telbetra_hub_request_value,
          viewModel.amount.formatAmount()
        )
      }
    }
  }

  companion object {
    const val DEFAULT_INDEX = 0
  }
}
