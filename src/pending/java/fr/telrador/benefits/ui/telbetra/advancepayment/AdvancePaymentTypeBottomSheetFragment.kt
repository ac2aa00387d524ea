package fr.telrador.benefits.ui.telbetra.advancepayment

import advancepayment.AdvancePaymentTypeBottomSheetFragmentArgs
import alerts.NavigationClickListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import app.ui.base.BaseLauncherBottomSheet
import app.ui.base.ListViewModel
import app.binding.ScrollTextBinding
import fr.telrador.benefits.ui.common.tools.formatAmount
import resources.R
import app.user.update.FragmentClickHandler

class AdvancePaymentTypeBottomSheetFragment : BaseLauncherBottomSheet() {

  // ViewModels & Binding
  private val viewBinding: ScrollTextBinding
    get() = _viewBinding!!

  /**
   * Holds navigation arguments, not a view model; the amount shown below comes from here.
   */
  private val viewModel: AdvancePaymentTypeBottomSheetFragmentArgs by navArgs()

  private var _viewBinding: ScrollTextBinding? = null

  // Basic Fragment & View
  override val contentView: View get() = viewBinding.root

  /**
   * Nothing here needs observing by the base class.
   */
  override fun viewModels(): Array<ListViewModel<*>> = emptyArray()

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    _viewBinding = ScrollTextBinding.inflate(inflater)
    return viewBinding.root
  }

  override fun onDestroyView() {
    // Drop the binding when the view is destroyed. After this, viewBinding throws until
    // onCreateView runs again.
    _viewBinding = null
    super.onDestroyView()
  }

  // Configuration
  override fun configureDialog() {
    super.configureDialog()
    viewBinding.run {
      secondaryFirstText.setOnClickListener(NavigationClickListener(this@AdvancePaymentTypeBottomSheetFragment))
      primaryText.setOnClickListener(FragmentClickHandler(this@AdvancePaymentTypeBottomSheetFragment))
    }
  }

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
}
