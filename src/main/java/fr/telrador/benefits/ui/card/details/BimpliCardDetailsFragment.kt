/*
 * Displays the card details screen for the APZ product. The account's available total comes from
 * ProductViewModel, and the number, expiry and share amounts come from the first card loaded by
 * CardViewModel. bindViews asks for an account refresh. setupListeners observes that account,
 * tracks FIRST_LOAD loading, starts the first-card load and observes the result. Each share row
 * appears only when its amount is present. A total row appears whenever either share is shown.
 */
package fr.telrador.benefits.ui.card.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.ui.base.BaseAuthenticationFragment
import app.ui.base.ListViewModel
import cardmanagement.CardViewModel
import app.codec.DateFormats
import fr.telrador.benefits.databinding.FragmentBimpliCardDetailsBinding as ApetizCardDetailsBinding
import fr.telrador.benefits.common.model.telrador.ProductId
import fr.telrador.benefits.ui.common.tools.formatAmount
import fr.telrador.benefits.ui.common.tools.getFormattedHiddenCardNumber
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.product.ProductViewModel
import fr.telrador.benefits.R.string as StringIds
import util.anyVisible

class BimpliCardDetailsFragment : BaseAuthenticationFragment() {

    private val cardViewModel: ProductViewModel by activityViewModel()
    private val detailsViewModel: CardViewModel by activityViewModel()

    private var binding: ApetizCardDetailsBinding? = null

    override fun getViewModels(): Array<out ListViewModel<*>> = arrayOf(detailsViewModel, cardViewModel)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ApetizCardDetailsBinding.inflate(inflater)
        return binding!!.root
    }

    override fun onDestroyView() {
        // The binding is released before super so that no observer callback touches a destroyed
        // view. Callbacks later in this class dereference it with !!.
        binding = null
        super.onDestroyView()
    }

    override fun bindViews() {
        cardViewModel.refreshAccount(ProductId.APZ)
    }

    override fun setupListeners() {
        super.setupListeners()

        // A resource with no data, or an account without totalSpendingAvailableVintage, leaves
        // tvCardTotal showing its previous text.
        cardViewModel.observeAccount(
                productId = ProductId.APZ
        ).observe(viewLifecycleOwner) { resource ->
            resource.toNullable()?.totalSpendingAvailableVintage?.let { amount ->
                binding!!.tvCardTotal.text =
                        getString(
                                StringIds.amount_with_currency,
                                formatAmount(amount)
                        )
            }
        }

        observeLoadingState(detailsViewModel, CardViewModel.CardAction.FIRST_LOAD)

        // The load starts before the observer is attached. LiveData still hands the latest value
        // to a newly active observer, so an early result is not lost.
        detailsViewModel.loadFirstCard()
        detailsViewModel.cardLiveData.observe(viewLifecycleOwner) { card ->
            binding!!.apply {
                cvJaltebexCard.card = card

                tvCardNumber.text = card.getFormattedHiddenCardNumber()
                tvCardExpirationDate.text = DateFormats.formatDate(card.expirationDate)

                // Both branches set visibility explicitly, so a later card without a share hides a
                // group that an earlier card showed.
                card.companyShare?.let {
                    tvCardCompanyShare.text = getString(StringIds.amount_with_currency, formatAmount(it))
                    gvCompanyShare.isVisible = true
                } ?: run {
                    gvCompanyShare.isVisible = false
                }

                card.employeeShare?.let {
                    tvCardEmployeeShare.text = getString(StringIds.amount_with_currency, formatAmount(it))
                    gvCardEmployeeShare.isVisible = true
                } ?: run {
                    gvCardEmployeeShare.isVisible = false
                }

                // The group flags set just above decide hasShare. A missing share counts as 0f in
                // the sum. For example, an employee share of 30f with no company share gives a
                // total of 30f.
                anyVisible(gvCardEmployeeShare.isVisible, gvCompanyShare.isVisible).let { hasShare ->
                    gvCardTotalShare.isVisible = hasShare
                    if (hasShare) {
                        tvCardTotalShare.text = getString(
                                StringIds.amount_with_currency,
                                formatAmount((card.employeeShare ?: 0f)
                                        .plus(card.companyShare ?: 0f))
                        )
                    }
                }
            }
        }
    }
}
