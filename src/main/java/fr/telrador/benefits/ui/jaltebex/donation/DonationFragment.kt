/*
 * Shows a donation form for one association: its balance and balance date, its logo and name, and
 * an amount field that shows a tax-exemption split and is checked against the balance. The
 * navigation arguments supply the association, the balance and any earlier donations. bindViews
 * adds up earlier gifts to that association into the view model's contributionAmount, and the
 * amount listener adds that total to each entered amount to pick an exemption bracket.
 * setupActionBar resets the shared validator and gives it the balance, and setupListeners turns
 * view model events into a loading dialog, error dialogs, a field error and navigation to the next
 * step.
 */
package fr.telrador.benefits.ui.jaltebex.donation

import app.ui.listeners2.AmountCheck
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ScrollView
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import app.ui.base.BaseAuthenticationFragment
import app.ui.base.ListViewModel
import fr.telrador.benefits.databinding.FragmentJaltebexDonationBinding as DonationBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import dialog.DialogHolder
import app.ui.listeners2.DonationAddressFormFragmentArgs
import app.ui.listeners2.DonationFragmentArgs
import app.ui.listeners2.DonationReceiveTaxDocBottomSheetFragmentArgs
import app.ui.listeners2.DonationViewModel
import fr.telrador.benefits.ui.common.tools.afterTextChanged
import fr.telrador.benefits.ui.common.tools.formatAmount
import fr.telrador.benefits.ui.common.tools.hideKeyboard
import fr.telrador.benefits.ui.common.tools.loadBase64
import fr.telrador.benefits.ui.common.tools.setError
import fr.telrador.benefits.ui.common.tools.showTechnicalErrorDialog
import java.util.Locale
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.threeten.bp.format.DateTimeFormatter
import fr.telrador.benefits.R.layout as LayoutIds
import app.resources.ResourceIds
import fr.telrador.benefits.R.string as StringIds

/**
 * Base-class hooks (bindViews, setupActionBar, setupListeners) do the setup; the view itself is
 * built in onCreateView.
 */
class DonationFragment :
    BaseAuthenticationFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it holds no views after the view is
     * destroyed.
     */
    private var _binding: DonationBinding? = null

    /**
     * Throws a NullPointerException through !! if read before onCreateView or after onDestroyView.
     */
    internal val binding: DonationBinding
        get() = _binding!!

    /**
     * Obtained through Koin's viewModel delegate and created on first access.
     */
    val viewModel: DonationViewModel by viewModel()

    /**
     * Hands this fragment's single view model to the base class as an array.
     */
    override fun getViewModels(): Array<ListViewModel<*>> = arrayOf(viewModel)

    /**
     * Gives goToDonation, which holds the association, the balance, the balance date and an
     * optional donations list.
     */
    private val navArgs: DonationFragmentArgs by navArgs()

    override fun bindViews() {
        binding.tieDonation.apply {
            // Runs on every edit. It passes the raw text to the validator first, so the validator
            // also sees empty or non-numeric text.
            afterTextChanged { text ->
                viewModel.donationValidator.validator.value = text
                if (text.isNotEmpty()) {
                    // Non-numeric input such as "12,5" fails to parse. The tax line is hidden and
                    // the rest of the listener is skipped.
                    val enteredAmount = text.toFloatOrNull() ?: run {
                        binding.tvTax.visibility = View.INVISIBLE
                        return@afterTextChanged
                    }
                    // A bracket matches when the lower bound < contribution + entered <= upper
                    // bound. For example, with 100 already given, 50 entered and a bracket of 0 to
                    // 200 at a float rate of 66, the total is 150 and the suggestion is [33, 17,
                    // 66].
                    for (exemption in viewModel.selectedAssociation?.exemptionBracket.orEmpty()) {
                        // A missing upper bound becomes 9999999 and a missing lower bound becomes
                        // 0, so an open bracket still compares.
                        val maximumCanPay = exemption.maximumLimit?.amount ?: 9999999f
                        val minimumCannotPay = exemption.minimumLimit?.amount ?: 0f
                        // This stays null when contributionAmount was never set, and then no
                        // bracket can match.
                        val finalAmount = viewModel.contributionAmount?.let { it + enteredAmount }
                        if (finalAmount != null && exemption.rate != null &&
                            minimumCannotPay < finalAmount && maximumCanPay >= finalAmount
                        ) {
                            val amountToUse = exemption.rate!! / 100 * enteredAmount
                            viewModel.amountSuggestions.postValue(
                                listOf(amountToUse, enteredAmount - amountToUse, exemption.rate!!)
                            )
                            break
                        }
                        // Reached only by a bracket that does not match, so a later match
                        // overwrites it. When the association has no brackets, the earlier
                        // suggestion is left in place.
                        viewModel.amountSuggestions.value = null
                    }
                    // The tax text tells the rate's share, the remainder and the rate. The field is
                    // hidden when no bracket matched.
                    viewModel.amountSuggestions.observe(viewLifecycleOwner, DonationTaxTextUpdater(this@DonationFragment)::invoke)
                } else {
                    binding.tvTax.visibility = View.INVISIBLE
                }
            }
        }
        // Any focus change, gained or lost, scrolls the root ScrollView back to the top.
        binding.tieDonation.setOnFocusChangeListener { v: View?, hasFocus: Boolean ->
            val container: ScrollView = binding.root as ScrollView
            val idx = 0
            container.smoothScrollTo(idx, idx)
        }
        val goToDonation = navArgs.goToDonation
        // This must be set before the filter below, which compares each donation with this
        // association's id.
        viewModel.selectedAssociation = goToDonation.association
        val donations = goToDonation.donationsList
        // Without a donations list, contributionAmount keeps its earlier value. The running sum
        // starts at 0 so that only this association's gifts count.
        if (donations != null) {
            viewModel.contributionAmount = 0f
            donations.filter { donation ->
                val id = viewModel.selectedAssociation?.id
                // The association id is converted to Int and compared with each donation's
                // associationId. An association without an id matches nothing.
                id != null && donation.associationId == id.toInt()
            }.forEach { donation ->
                viewModel.contributionAmount = viewModel.contributionAmount?.let { it + donation.amount.amount }
            }
        }
        binding.btValidate.setOnClickListener {
            // The view model decides the result. It comes back through sendDonationEventsView or
            // addEventsLive.
            viewModel.sendDonation()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated without a parent. Each required child is then looked up, so a
        // missing view fails here with its resource name rather than inside bind.
        val view = inflater.inflate(LayoutIds.fragment_jaltebex_donation, null, false)
        val id = ViewBindings.findChildViewById<MaterialButton>(view, ResourceIds.bt_validate)
            ?: missingViewError(view, ResourceIds.bt_validate)
        val id2 = ViewBindings.findChildViewById<ImageView>(view, ResourceIds.ig_association)
            ?: missingViewError(view, ResourceIds.ig_association)
        val id3 = ViewBindings.findChildViewById<ImageView>(view, ResourceIds.iv_arrow)
            ?: missingViewError(view, ResourceIds.iv_arrow)
        val id4 = ViewBindings.findChildViewById<ImageView>(view, ResourceIds.iv_card)
            ?: missingViewError(view, ResourceIds.iv_card)
        val id5 = ViewBindings.findChildViewById<TextInputEditText>(view, ResourceIds.tie_donation)
            ?: missingViewError(view, ResourceIds.tie_donation)
        val id6 = ViewBindings.findChildViewById<TextInputLayout>(view, ResourceIds.til_donation)
            ?: missingViewError(view, ResourceIds.til_donation)
        val id7 = ViewBindings.findChildViewById<MaterialTextView>(view, ResourceIds.tv_association)
            ?: missingViewError(view, ResourceIds.tv_association)
        val id8 = ViewBindings.findChildViewById<MaterialTextView>(view, ResourceIds.tv_balance)
            ?: missingViewError(view, ResourceIds.tv_balance)
        val id9 = ViewBindings.findChildViewById<MaterialTextView>(view, ResourceIds.tv_balance_date)
            ?: missingViewError(view, ResourceIds.tv_balance_date)
        val id10 = ViewBindings.findChildViewById<MaterialTextView>(view, ResourceIds.tv_balance_message)
            ?: missingViewError(view, ResourceIds.tv_balance_message)
        val id11 = ViewBindings.findChildViewById<MaterialTextView>(view, ResourceIds.tv_donation_hint)
            ?: missingViewError(view, ResourceIds.tv_donation_hint)
        val id12 = ViewBindings.findChildViewById<MaterialTextView>(view, ResourceIds.tv_subtitle)
            ?: missingViewError(view, ResourceIds.tv_subtitle)
        val id13 = ViewBindings.findChildViewById<MaterialTextView>(view, ResourceIds.tv_tax)
            ?: missingViewError(view, ResourceIds.tv_tax)
        val id14 = ViewBindings.findChildViewById<MaterialTextView>(view, ResourceIds.tv_title)
            ?: missingViewError(view, ResourceIds.tv_title)
        val id15 = ViewBindings.findChildViewById<View>(view, ResourceIds.v_separator)
            ?: missingViewError(view, ResourceIds.v_separator)
        _binding = DonationBinding.bind(view)
        return view
    }

    /**
     * Returns Nothing and always throws a NullPointerException whose message ends with the
     * resource name of the missing id.
     */
    private fun missingViewError(view: View, id: Int): Nothing {
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onDestroyView() {
        // Cleared before the base class call, so later reads of binding fail fast.
        _binding = null
        super.onDestroyView()
    }

    override fun setupActionBar() {
        super.setupActionBar()
        // The validator is reset before it gets the new balance, so it never checks against a
        // balance from an earlier donation.
        requireContext().let { ctx ->
            prepareViewModel()
            navArgs.goToDonation.let { goToDonation ->
                binding.tvBalance.text = getString(
                    StringIds.amount_with_currency,
                    goToDonation.totalSpendingAvailableVintage.formatAmount()
                )
                // Formatted with a pattern read from a string resource, so the date format can
                // change with the locale.
                binding.tvBalanceDate.text = goToDonation.balanceDateTime.format(
                    DateTimeFormatter.ofPattern(getString(StringIds.date_format_balance_update))
                )
                // logoUrl is loaded through the loadBase64 helper and center-cropped into the logo
                // view.
                Glide.with(ctx).loadBase64(goToDonation.association.logoUrl)
                    .apply(RequestOptions.centerCropTransform())
                    .into(binding.igAssociation)
                // Title-cases each space-separated word, so "RED CROSS" becomes "Red Cross".
                // Repeated spaces are kept because empty parts are joined back.
                binding.tvAssociation.text = goToDonation.association.name
                    .lowercase(Locale.ROOT)
                    .split(' ')
                    .joinToString(" ") { it.replaceFirstChar { c -> c.uppercaseChar() } }
                // The available balance becomes the amount the validator checks entries against,
                // and refresh re-runs the check right away.
                viewModel.donationValidator.amountHolder.value = goToDonation.totalSpendingAvailableVintage
                viewModel.donationValidator.refresh()
            }
        }
    }

    /** The amount's validator is shared between donations: the last one's state goes. */
    private fun prepareViewModel() = viewModel.donationValidator.reset()

    override fun setupListeners() {
        super.setupListeners()
        val context = requireContext()
        // The flag is treated as a loading state. True shows the shared loading dialog; false
        // dismisses it if it is showing and drops the shared reference so the next load creates a
        // new one.
        viewModel.hasItems.observe(viewLifecycleOwner) { loading ->
            if (loading) {
                DialogHolder.showLoading(context)
            } else {
                if (DialogHolder.dialog?.isShowing == true) {
                    DialogHolder.dialog?.dismiss()
                }
                DialogHolder.dialog = null
            }
        }
        // Every event shows a technical error dialog, but only when the view model has a last
        // error message.
        viewModel.addEventsLive.observe(viewLifecycleOwner) {
            viewModel.lastErrorMessage?.let { message ->
                context.showTechnicalErrorDialog(code = message)
            }
        }
        // The not-enough-money result shows its error; another result, or none, clears it.
        viewModel.donationValidator.validator.result.observe(viewLifecycleOwner) { amountCheck ->
            binding.tilDonation.setError(
                amountCheck == AmountCheck.AmountCheckResult.NOT_ENOUGH_MONEY,
                getString(StringIds.donation_form_not_enough_money)
            )
        }
        // Null events are ignored. Any ordinal other than 0 or 1 leads to no navigation. Both
        // targets get the same send result as their argument bundle.
        viewModel.sendDonationEventsView.observe(viewLifecycleOwner) { sendDonation ->
            sendDonation?.let { sd ->
                // First target: postal address form, second: tax return document choice
                when (sd.navigateTo.ordinal) {
                    0 ->
                        findNavController().navigate(
                            ResourceIds.action_jaltebex_donation_to_address_form,
                            DonationAddressFormFragmentArgs(sendDonation = sd).toBundle()
                        )

                    1 ->
                        findNavController().navigate(
                            ResourceIds.action_jaltebex_donation_to_receive_tax_return_doc,
                            DonationReceiveTaxDocBottomSheetFragmentArgs(sendDonation = sd).toBundle()
                        )
                }
            }
        }
    }

    override fun navigateBack() {
        // The keyboard is hidden before the base class leaves the screen, so it does not stay open
        // after this fragment goes away.
        hideKeyboard()
        super.navigateBack()
    }
}
