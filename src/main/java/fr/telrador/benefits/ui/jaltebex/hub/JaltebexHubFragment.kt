/*
 * Hub screen for one card product. It shows the account balance and card status, dims or enables
 * actions according to the card's state, and sends button taps and balance-section choices to
 * other screens. When an account arrives, onAccountLoaded registers an observer on the shared card
 * data; that observer redraws the views and caches the card, and section navigation reads that
 * cached card later. setupListeners asks for cards, reacts to section changes and shows or
 * dismisses the loader dialog around token updates. Sections that need the card's payment id do
 * nothing until a card has been observed.
 */
package fr.telrador.benefits.ui.jaltebex.hub

import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import jaltebex.hub.JaltebexHubFragmentArgs
import jaltebex.hub.JaltebexHubFragmentInvoker
import app.ui.base.ListViewModel
import app.employee.DortaVexAmountCreationFragmentArgs
import app.employee.DortaVexParametersFragmentArgs
import app.cards.CardViewModel
import android.content.Context
import dialog.DialogHolder
import fr.telrador.benefits.R
import fr.telrador.benefits.common.model.telrador.ProductId
import fr.telrador.benefits.common.model.open.Account
import fr.telrador.benefits.common.model.open.Card
import fr.telrador.benefits.ui.common.tools.setSpannableText
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.product.HubFragment
import app.wallet.ProviderEquipmentViewModel

class JaltebexHubFragment() : HubFragment(ProductId.APZ) {
    companion object {
        /**
         * Sets the dimming and visibility of the balance area. enabled gives full opacity and
         * shows the daily balance container instead of the additional information. disabled only
         * decides whether tvCard and tvCardStatus show. With both false (the defaults), the views
         * are at 0.25 opacity, the additional information is shown and the status is hidden. With
         * disabled = true, the views are dimmed and both the status and the additional information
         * are shown.
         */
        fun setViewsState(
            fragment: JaltebexHubFragment,
            enabled: Boolean = false,
            disabled: Boolean = false
        ) {
            val alpha = if (enabled) 1f else 0.25f
            with(fragment.binding) {
                balanceTitle.alpha = alpha
                balanceAmount.alpha = alpha
                getMyCard.alpha = alpha
                contactCjPayp.alpha = alpha
                // The daily balance container and the additional information are never visible
                // together.
                jaltebexDailyBalanceContainer.isVisible = enabled
                tvCardAdditionalInformation.isVisible = !enabled
                tvCard.isVisible = disabled
                tvCardStatus.isVisible = disabled
            }
        }
    }

    override val navigationStyleResId: Int
        get() = R.id.navigation_jaltebex_hub

    /**
     * The last card emitted to the observer in onAccountLoaded. It stays null until the first
     * emission, and the section handlers need it to get the payment id.
     */
    private var card: Card? = null
    /**
     * Navigation arguments. The only one read here is shouldDisplayLoader.
     */
    private val flagsViewModel: JaltebexHubFragmentArgs by navArgs()

    /**
     * Activity-scoped, so fragments of the same activity share these instances.
     */
    private val accountViewModel: ProviderEquipmentViewModel by activityViewModel()
    private val jaltebexViewModel: CardViewModel by activityViewModel()

    /**
     * Adds the two activity-scoped models to the base hub's own models.
     */
    override fun getViewModels(): Array<ListViewModel<*>> =
        arrayOf(viewModel, transactionsViewModel, accountViewModel, jaltebexViewModel)

    /**
     * The observer below locks the same monitor (this fragment), so caching the card and redrawing
     * never interleave with this method.
     */
    @Synchronized
    override fun onAccountLoaded(account: Account) {
        // A stored account whose Bimpli Plus payment isn't the card's (a payment just opened) has
        // the card read again with it
        jaltebexViewModel.card.value?.takeIf { it.supplementaryPaymentId != account.supplementaryPaymentId }?.let {
            jaltebexViewModel.initAndShowCards()
        }
        // The lambda captures this call's account, so every later card emission redraws with it.
        // LiveData replays the current card at once if it already holds one.
        jaltebexViewModel.card.observe(viewLifecycleOwner) { card ->
            synchronized(this@JaltebexHubFragment) {
                this@JaltebexHubFragment.card = card
                with(binding) {
                    balance.bindAccount(account)
                    // A null flag counts as not usable, so tvUnusableCard is shown.
                    val isDailySpendingAvailable = account.dailySpendingUsableToday == true
                    tvUnusableCard.isGone = isDailySpendingAvailable

                    // The first matching branch wins. A card that is both blocked and shipped, for
                    // example, gets the blocked layout.
                    when {
                        card.isBlocked || card.isManufacturingAskedDueToReissue || card.isRemanufacturingAsked -> {
                            grActionSecond.isGone = true
                            tvCardStatus.apply {
                                isVisible = true
                                setText(this@JaltebexHubFragment.getString(R.string.cado_card_blocked))
                            }

                            // Invisible rather than gone, so the view keeps its layout space.
                            tvBalanceMillesime.isInvisible = true
                            setViewsState(this@JaltebexHubFragment, disabled = true)
                        }
                        // Uses the default view state: dimmed, status hidden, additional
                        // information shown with a clickable enable link.
                        card.isDisabled -> {
                            tvCardAdditionalInformation.apply {
                                isVisible = true
                                setSpannableText(
                                    textId = R.string.jaltebex_account_balance_card_disabled_description,
                                    clickablePartId = R.string.jaltebex_account_enable,
                                    clickListener = JaltebexHubFragmentInvoker(this@JaltebexHubFragment)
                                )
                            }
                            tvBalanceMillesime.isInvisible = true
                            setViewsState(this@JaltebexHubFragment)
                        }
                        // Cards in shipping or renewal states show the waiting text, dimmed like
                        // disabled cards.
                        card.isShipped || card.isShippedVirtualCardMaterialisation || card.isManufacturingAskedDueToRenewal -> {
                            tvCardAdditionalInformation.apply {
                                isVisible = true
                                text = getString(R.string.jaltebex_account_balance_card_waiting_description)
                            }
                            tvBalanceMillesime.isInvisible = true
                            setViewsState(this@JaltebexHubFragment)
                        }
                        else -> {
                            // In this branch, opacity and the daily balance depend only on whether
                            // daily spending is usable today.
                            tvBalanceMillesime.isVisible = true
                            setViewsState(this@JaltebexHubFragment, isDailySpendingAvailable)
                            // Only the blocked branch and this branch set grActionSecond, so in
                            // the disabled and shipping branches it keeps its earlier visibility.
                            grActionSecond.isVisible =
                                card.hasRematerialization == true
                        }
                    }
                    grActionFirst.isVisible = card.hasLibertePlus == true
                    // The third group shows if either of the first two shows, and the full-width
                    // button appears only when none do. For example, with hasLibertePlus null and
                    // grActionSecond gone, the third group hides and the single button shows.
                    grActionThird.isVisible =
                        grActionFirst.isVisible || grActionSecond.isVisible
                    btSingleActionFullWidth.isGone = grActionThird.isVisible

                }
            }
        }
    }

    /**
     * Attaches click handlers on top of the base hub's bindings. Both charityCard and the
     * full-width button open the donation screen.
     */
    override fun bindViews() {
        super.bindViews()

        with(binding) {
            rechargeLibertyPlus.setOnClickListener {
                findNavController().navigate(R.id.navigation_rematerialization)
            }

            rechargeRemboursementCard.setOnClickListener {
                show(requireContext())
            }

            charityCard.setOnClickListener {
                callHubPage()
            }

            btSingleActionFullWidth.setOnClickListener {
                callHubPage()
            }

            btInfoVouchers.setOnClickListener {
                sendFeedbacks()
            }
            // Publishes the section of the current state to mutableSection. If the state or its
            // section is null, nothing is published.
            balance.setClickListener {
                with(jaltebexViewModel) {
                    dortaVexState.value?.section?.also {
                        mutableSection.value = it
                    }
                }
            }
        }
    }

    /**
     * Gives the base hub's shared buttons this product's icons and labels. The label each button
     * shows is set here, whatever the view's name suggests.
     */
    override fun setupActionBar() {
        super.setupActionBar()

        with(binding) {
            imageView.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.bg_jaltebex
                )
            )

            btInfoVouchers.isVisible = true

            rechargeRemboursementCard.icon =
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_card_swap)
            sendFeedbacksCardTitle.text = getString(R.string.jaltebex_account_liberty_plus)

            rechargeLibertyPlus.icon =
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_wallet)
            rechargeByTransferTitle.text =
                getString(R.string.jaltebex_account_do_rematerialization)

            charityCard.icon =
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_heart)
            contactCjPaypTitle.text =
                getString(R.string.jaltebex_account_links_donation)

            btSingleActionFullWidth.icon =
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_heart)
            btSingleActionFullWidth.text =
                getString(R.string.jaltebex_account_links_donation_without_eol)
        }
    }

    /** Liberté+: its screen. */
    private fun show(context: Context) {
        findNavController().navigate(R.id.action_jaltebex_hub_to_liberte_plus)
    }

    /** Donation: the charities to give to. */
    private fun callHubPage() {
        findNavController().navigate(R.id.action_jaltebex_hub_to_donation_association)
    }

    /** About meal vouchers: the information screen. */
    private fun sendFeedbacks() {
        findNavController().navigate(R.id.action_jaltebex_hub_to_more_info)
    }

    /**
     * Observers are tied to the view lifecycle, so they stop when the view is destroyed.
     */
    override fun setupListeners() {
        super.setupListeners()

        val context = requireContext()
        accountViewModel.equipmentsMediator.observe(viewLifecycleOwner) {
        }
        // Only token updates show the loader, and both success and error dismiss it. Other request
        // types are ignored on all three events.
        accountViewModel.loadingEvent.observe(viewLifecycleOwner) { value ->
            when (value) {
                ProviderEquipmentViewModel.RequestType.UPDATE_TOKEN -> {
                    DialogHolder.show(context)
                }
                else -> {}
            }
        }

        accountViewModel.successEvent.observe(viewLifecycleOwner) { value ->
            when (value) {
                ProviderEquipmentViewModel.RequestType.UPDATE_TOKEN -> {
                    DialogHolder.dialog?.dismiss()
                }
                else -> {}
            }
        }
        accountViewModel.errorEvent.observe(viewLifecycleOwner) { value ->
            when (value) {
                ProviderEquipmentViewModel.RequestType.UPDATE_TOKEN -> {
                    DialogHolder.dialog?.dismiss()
                }
                else -> {}
            }
        }
        // Requested each time listeners are set up, before the section observer is attached.
        jaltebexViewModel.initAndShowCards()
        jaltebexViewModel.section.observe(viewLifecycleOwner) { value ->
            value?.let { state ->
                // Sections are matched by declaration order: first opens the parameters, third the amount creation
                when (state.ordinal) {
                    // If no card has been cached or it has no payment id, this selection does
                    // nothing.
                    0 -> {
                        card?.supplementaryPaymentId?.let {
                            findNavController().navigate(
                                R.id.action_jaltebex_hub_to_bimpli_plus_param,
                                DortaVexParametersFragmentArgs(it).toBundle(),
                                null
                            )
                        }
                    }
                    2 -> {
                        card?.supplementaryPaymentId?.let {
                            findNavController().navigate(
                                R.id.action_jaltebex_hub_to_bimpli_plus_amount_creation,
                                DortaVexAmountCreationFragmentArgs(it).toBundle(),
                                null
                            )
                        }
                    }
                    else -> {
                        // Every other ordinal, such as 1 or 3, opens the teasing screen without
                        // arguments or a card.
                        findNavController().navigate(
                            R.id.action_jaltebex_hub_to_bimpli_plus_teasing,
                            null,
                            null
                        )
                    }
                }
            }
        }

        // Only when the navigation arguments ask for it. hasItems true shows the loader, and false
        // or null dismisses it.
        if(flagsViewModel.shouldDisplayLoader) {
            jaltebexViewModel.hasItems.observe(viewLifecycleOwner) { value ->
                when (value) {
                    true -> {
                        DialogHolder.show(context)
                    }
                    else -> {
                        DialogHolder.dialog?.dismiss()
                    }
                }
            }
        }
    }
}
