/*
 * Shows a wallet of cards and vouchers with a switch between active and expired items, a total
 * balance and loading indicators. The view binding lives from onCreateView to onDestroyView, and
 * every other callback reads it with !!, so they must run only while the view exists. setupAdapter
 * loads the fonts and stroke widths that updateButtonStyle later applies to the filter buttons.
 * View model events drive the screen: card loads use the inline loader, other actions use a shared
 * dialog, and result events reload the cards for whichever filter is checked. The scroll offset
 * outlives the view through a field and the saved state under SCROLL_TAG.
 */
package fr.telrador.benefits.ui.cado.globalhub

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.navigation.fragment.findNavController
import fr.telrador.benefits.R
import cado.BaseCadoFragment
import com.google.android.material.button.MaterialButton
import fr.telrador.benefits.databinding.FragmentGlobalHubCadoBinding
import app.cado.wallet.WalletAdapter as CadoGlobalHubCardsAdapter
import app.cado.wallet.WalletListViewModel as CadoGlobalHubViewModel
import app.cado.wallet.WalletListener
import app.cado.wallet.ButtonCheckedListener
import app.cado.wallet.ScrollRestoreListener
import dialog.DialogHolder
import fr.telrador.benefits.common.model.cado.CadoCardWallet
import fr.telrador.benefits.common.model.cado.CadoVoucherWallet
import fr.telrador.benefits.ui.common.tools.eraseCache
import fr.telrador.benefits.ui.common.tools.formatAmount
import app.cado.hub.CadoHubFragmentArgs
import app.ui.base.ListViewModel

class CadoGlobalHubFragment : BaseCadoFragment() {
    companion object {
        const val SCROLL_TAG = "SCROLL_TAG"

        /**
         * Placeholder for the stroke widths and the scroll offset until real values are read; it
         * is saved as-is if no offset was ever captured.
         */
        const val DEFAULT_ARG = -1
    }

    val viewModel: CadoGlobalHubViewModel by viewModel()

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: FragmentGlobalHubCadoBinding? = null

    private var boldTypeface: Typeface? = null
    private var regularTypeface: Typeface? = null

    private val navActionId = R.id.cado_global_hub_to_pdf_viewer
    /**
     * Whole-pixel widths; they keep DEFAULT_ARG until setupAdapter reads them from dimension
     * resources.
     */
    private var checkedStrokeWidth = DEFAULT_ARG
    private var uncheckedStrokeWidth = DEFAULT_ARG
    /**
     * Last vertical offset of the nested scroll view, exposed as a plain field with no accessor.
     */
    @JvmField var scrollPosition = DEFAULT_ARG

    /**
     * The loader and the active group are always shown oppositely, so content is hidden while
     * loading.
     */
    private fun setLoading(loading: Boolean) {
        binding!!.apply {
            cpiLoader.isVisible = loading
            gActive.isGone = loading
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        FragmentGlobalHubCadoBinding.inflate(inflater).apply {
            binding = this
        }.root

    override fun onDestroyView() {
        // Captured before the binding is cleared, because the scroll view can no longer be reached
        // afterwards.
        scrollPosition = binding!!.nestedScrollView.scrollY
        binding = null
        super.onDestroyView()
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)
        savedInstanceState.putInt(SCROLL_TAG, scrollPosition)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        binding!!.apply {
            // With nothing checked, the active filter is selected by default, so a first display
            // loads active cards.
            var checkedId = tgCardsFilters.checkedButtonId
            val bActiveId = bActive.id
            if (checkedId == View.NO_ID) {
                tgCardsFilters.check(bActiveId)
                checkedId = bActiveId
            }

            val isActive = checkedId == bActiveId

            bActive.updateButtonStyle(isActive)
            bExpired.updateButtonStyle(!isActive)

            // Runs on every view restore, so the list is reloaded for the checked filter each time
            // the view is recreated.
            viewModel.loadCards(isActive)

            savedInstanceState?.let {
                // With no saved value under SCROLL_TAG this reads 0 rather than DEFAULT_ARG.
                scrollPosition = it.getInt(SCROLL_TAG)
            }
        }
    }

    /**
     * A checked button gets the bold font and the checked stroke; an unchecked one gets the
     * regular font and stroke. These only take effect once setupAdapter has loaded them.
     */
    fun MaterialButton.updateButtonStyle(checked: Boolean) {
        typeface = if (checked) boldTypeface else regularTypeface
        strokeWidth = if (checked) checkedStrokeWidth else uncheckedStrokeWidth
    }

    override fun getNavActionId() = navActionId

    override fun getStateHolders(): Array<ListViewModel<*>> = arrayOf(viewModel, dialogViewModel)

    override fun setupListeners() {
        // Empty view titles
        val activeListTitle = getString(R.string.cado_card_no_active_item)
        val expiredListTitle = getString(R.string.cado_card_no_expired_item)

        binding!!.run {
            // Manage switch between active & expired items
            tgCardsFilters.addOnButtonCheckedListener(ButtonCheckedListener(this, this@CadoGlobalHubFragment, activeListTitle, expiredListTitle))

            // Restore the scroll position whenever the list's visibility changes (its tag keeps
            // the last one seen)
            rvCadoCards.tag = 8
            rvCadoCards.viewTreeObserver.addOnGlobalLayoutListener(ScrollRestoreListener(rvCadoCards, this@CadoGlobalHubFragment, this))
        }
    }

    override fun setupAdapter() {
        super.setupAdapter()

        val ctx = requireContext()
        val res = resources

        boldTypeface = ResourcesCompat.getFont(ctx, R.font.montserrat_bold)
        regularTypeface = ResourcesCompat.getFont(ctx, R.font.montserrat)

        // getDimension returns float pixels and toInt truncates, so 2.75 becomes 2.
        checkedStrokeWidth = res.getDimension(R.dimen.button_checked_stroke_width).toInt()
        uncheckedStrokeWidth = res.getDimension(R.dimen.button_unchecked_stroke_width).toInt()

        binding!!.run {
            // The empty-state group is handed to the adapter, which is then the only owner of its
            // visibility here.
            rvCadoCards.adapter = CadoGlobalHubCardsAdapter(
                gEmptyView,
                object : WalletListener {
                    override fun onCardClick(card: CadoCardWallet) {
                        // The whole card travels as the destination's argument bundle.
                        findNavController().navigate(
                            R.id.cado_global_hub_to_cado_hub,
                            CadoHubFragmentArgs(card).toBundle(),
                            null
                        )
                    }

                    override fun onVoucherUsedChange(voucher: CadoVoucherWallet, used: Boolean) {
                        viewModel.performToggle(voucher, used)
                    }

                    override fun onCardBlock(card: CadoCardWallet) {
                        this@CadoGlobalHubFragment.navigateWithCard(card, R.id.cado_global_hub_to_faq)
                    }

                    override fun onVoucherDownload(voucher: CadoVoucherWallet) {
                        // Only the voucher's id and name are passed to the download.
                        dialogViewModel.download(voucher.id, voucher.name)
                    }

                    override fun onGcuOpen(value: String) {
                        this@CadoGlobalHubFragment.navigateWithArgument(R.id.cado_global_hub_to_voucher_gcu, value)
                    }
                }
            )
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()

        binding!!.run {
            // The cast assumes setupAdapter has already installed this adapter before observers
            // are attached.
            val adapter = rvCadoCards.adapter as CadoGlobalHubCardsAdapter

            val owner = viewLifecycleOwner
            val ctx = requireContext()

            viewModel.apply {
                wallets.observe(owner) { adapter.submitWallets(it) }

                // Only CARDS_LOAD uses the inline loader; any other action shows a blocking dialog
                // instead.
                loadingEvent.observe(owner) {
                    when (it) {
                        CadoGlobalHubViewModel.WalletAction.CARDS_LOAD -> setLoading(true)
                        else -> DialogHolder.show(ctx)
                    }
                }

                successEvent.observe(owner) {
                    when (it) {
                        CadoGlobalHubViewModel.WalletAction.CARDS_LOAD -> {
                            setLoading(false)
                            // The cache is cleared only after a successful card load, not after
                            // other actions.
                            ctx.eraseCache()
                        }
                        else -> DialogHolder.dismissDialogs(ctx)
                    }
                }

                errorEvent.observe(owner) {
                    when (it) {
                        // Errors close the same indicator that loadingEvent opened, so a load ends
                        // its loader or dialog on either outcome.
                        CadoGlobalHubViewModel.WalletAction.CARDS_LOAD -> setLoading(false)
                        else -> DialogHolder.dismissDialogs(ctx)
                    }
                }

                // Observe balance
                total.observe(owner) { balance ->
                    binding!!.tvTotalBalance.text = getString(R.string.amount_with_currency,
                        balance.formatAmount(true)
                    )
                }
                // Refresh a voucher whose used state changed
                voucher.observe(owner) { adapter.refreshVoucher(it) }
                // Reload wallets for the selected filter
                resultEvents.observe(owner) {
                    // The checked filter is read when the event arrives: true if the active button
                    // is checked, false for expired or no selection.
                    binding!!.run {
                        viewModel.loadCards(
                            tgCardsFilters
                                .checkedButtonId == bActive.id
                        )
                    }
                }
            }
        }
    }
}
