/*
 * Shows the APZ account's manual voucher exchange details with a confirm button. onCreateView
 * inflates the layout, checks that each required view exists and wraps the root and eight of them
 * in a ScrollContentBinding. The other methods reach that binding through engineClient until
 * onDestroyView clears it. setupActionBar loads the account and fills the labels with the balance,
 * the exchange end date, that date's year and the year before, and the French name of the
 * processing month. setupListeners disables the button while CONFIRM_SWAP is in the list state
 * and, on that step's success event, shows a snackbar and navigates up.
 */
package fr.telrador.benefits.ui.voucherexchange

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import androidx.navigation.fragment.findNavController
import app.ui.base.BaseAuthenticationFragment
import fr.telrador.benefits.ui.common.tools.makeAndShowSnackbar
import app.ui.base.ListViewModel
import app.binding.ScrollContentBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import app.codec.DateFormats
import fr.telrador.benefits.common.model.telrador.ProductId
import java.util.Locale
import listeners.IndexedClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import fr.telrador.benefits.R
import com.google.common.base.Optional
import org.threeten.bp.format.TextStyle
import app.ui.swap.AccountResultMapper
import app.ui.swap.AccountSwapViewModel

class ManualVoucherExchangeFragment : BaseAuthenticationFragment() {

    /**
     * Koin-provided view model that supplies the account repository, the load call and the list
     * and success states observed here.
     */
    val viewModel: AccountSwapViewModel by viewModel()

    /**
     * Non-null only between onCreateView and onDestroyView, so the !! reads elsewhere must run
     * while the view exists.
     */
    private var engineClient : ScrollContentBinding? = null
    /**
     * Real-time balance from the latest account load; null until that load delivers an account.
     */
    var balanceAmount: Float? = null

    override fun bindViews() {
        engineClient!!.button.setOnClickListener(IndexedClickListener(5, this))
    }

    override fun setupListeners() {
        super.setupListeners()
        // The exchange's button is off while it is asked for; once asked, the screen says so and
        // closes (a refusal shows its error)
        viewModel.listState.observe(viewLifecycleOwner) { engineClient!!.button.isEnabled = AccountSwapViewModel.SwapStep.CONFIRM_SWAP !in it }
        viewModel.successEvent.observe(viewLifecycleOwner) { step ->
            if (step == AccountSwapViewModel.SwapStep.CONFIRM_SWAP) {
                makeAndShowSnackbar(R.string.bimpli_manual_voucher_exchange_success)
                findNavController().navigateUp()
            }
        }
    }

    override fun onCreateView (
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent, and the root must be a ScrollView for the cast passed to the
        // binding.
        val view = inflater.inflate(R.layout.fragment_manual_voucher_exchange, null, false)

        // Looks up a child view and fails with the missing view's resource name
        fun <T : View> findRequiredView(id: Int): T =
                ViewBindings.findChildViewById<T>(view, id)
                        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val address5 = findRequiredView<MaterialButton>(R.id.bt_confirm)

        val avgApiResponseSize = findRequiredView<MaterialTextView>(R.id.manual_exchange_amount)
        // This lookup and those for the title start and sw_news views only check that the views
        // exist; they are not kept in the binding, but a missing one still throws.
        findRequiredView<View>(R.id.manual_exchange_info_background)
        val chainID = findRequiredView<MaterialTextView>(R.id.manual_exchange_info_dates)
        val amountVisible = findRequiredView<MaterialTextView>(R.id.manual_exchange_limit_date)
        val TYPE_INT_FAST = findRequiredView<MaterialTextView>(R.id.manual_exchange_limit_date_text)
        val id = findRequiredView<MaterialTextView>(R.id.manual_exchange_month)
        val timestamp = findRequiredView<MaterialTextView>(R.id.manual_exchange_subtitle)
        val dvsePixelIntentHandlerImpl1 = findRequiredView<MaterialTextView>(R.id.manual_exchange_title_end)
        findRequiredView<MaterialTextView>(R.id.manual_exchange_title_start)
        findRequiredView<ConstraintLayout>(R.id.sw_news)
        engineClient = ScrollContentBinding(
         view as ScrollView,
                address5,
                avgApiResponseSize,
                chainID,
                amountVisible,
                TYPE_INT_FAST,
                id,
                timestamp,
                dvsePixelIntentHandlerImpl1)

        return engineClient!!.scrollRoot
    }

    override fun onDestroyView() {
        // Dropped here so the fragment holds no views after they are destroyed; any later !!
        // access would throw.
        engineClient = null
        super.onDestroyView()
    }

    override fun setupActionBar() {
        super.setupActionBar()
        // Fetches the APZ account and maps it with AccountResultMapper before the view model loads
        // it under the LOAD_ACCOUNT step.
        val accountCall = viewModel.accountRepository.fetchAccount(ProductId.APZ)
                .map { AccountResultMapper.instance(it) }
        // Observed with the view lifecycle, so labels update only while the view exists; an absent
        // result leaves them unchanged.
        viewModel.load(accountCall, Optional.absent(), AccountSwapViewModel.SwapStep.LOAD_ACCOUNT)
                .observe(viewLifecycleOwner) { result ->
            result.orNull()?.let { account ->
                balanceAmount = account.realTimeBalanceAmount
                // Formats the balance with common_amount_format; a null balance is passed through
                // to the format as null.
                engineClient!!.labelOne.text = getString(R.string.common_amount_format, balanceAmount)


                // Shows the end date as dd/MM/yyyy, or sets null text when the account has no end
                // date.
                engineClient!!.labelThree.text =
                        account.exchangeEndDate?.let {
                            DateFormats.format(
                                    "dd/MM/yyyy",
                                    it
                            )
                        }

                // Year of the end date: an end date in year N gives N here and N−1 in cert, and
                // the string shows both.
                val policy2 = account.exchangeEndDate?.let {
                    DateFormats.format(
                            "yyyy",
                            it
                    )
                }
                // Formats the year of the end date a year before. Both this value and policy2 are
                // null when there is no end date, and are passed to the string as null.
                val cert = account.exchangeEndDate?.let {
                    DateFormats.format(
                            "yyyy",
                            it.plusYears(-1L)
                    )
                }
                engineClient!!.labelTwo.text =
                        getString(R.string.bimpli_manual_voucher_exchange_info_dates,policy2, cert)

                // Passes null into the month string when there is no processing date, which skips
                // the wording choice entirely.
                engineClient!!.detailTwo.text =
                        getString(R.string.bimpli_manual_voucher_exchange_month_text,
                                account.processingExchangeDate?.month?.let { month ->
                                    // Months at ordinals 3, 7 and 9 are introduced with the pre-vowel wording
                                    if (month.ordinal != 3 && month.ordinal != 7 && month.ordinal != 9) {
                                        // For example, APRIL has ordinal 3 and takes the pre-vowel
                                        // string, while MAY, with ordinal 4, takes this
                                        // pre-consonant one.
                                        getString(
                                                R.string.bimpli_manual_voucher_exchange_pre_consonant_month,
                                                month.getDisplayName(TextStyle.FULL, Locale.FRANCE)
                                        )
                                    } else {
                                        getString(
                                                R.string.bimpli_manual_voucher_exchange_pre_vowel_month,
                                                month.getDisplayName(TextStyle.FULL, Locale.FRANCE)
                                        )
                                    }
                                }
                        )
            }
        }
    }

    /**
     * Hands the base fragment this screen's only view model.
     */
    override fun getViewModels(): Array<ListViewModel<*>> = arrayOf(viewModel)
}
