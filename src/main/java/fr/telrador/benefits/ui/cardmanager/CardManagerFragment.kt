/*
 * Runs the card manager screen: it wires each button to a navigation action or a listener object,
 * shows or hides the card, the wallet buttons and the empty-products view, and turns contactless
 * switch changes into CardViewModel events. Control starts in setupListeners, whose user observer
 * calls handleUser; with no global product id the card is hidden, otherwise the first card is
 * loaded and the card observers are registered once per view. Those observer objects are given
 * this fragment. The binding exists only between onCreateView and onDestroyView, which also clears
 * the observer flag so that a recreated view registers again. The two feature flags are read once,
 * when the fragment is constructed.
 */
package fr.telrador.benefits.ui.cardmanager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.ui.base.ListViewModel
import fr.telrador.benefits.databinding.FragmentBimpliCardManagerBinding as BimpliPlusParamBinding
import com.google.android.gms.tapandpay.TapAndPay
import com.google.android.gms.tapandpay.TapAndPayClient
import com.google.android.gms.tapandpay.issuer.IsTokenizedRequest
import cardmanagement.CardViewModel
import dialog.DialogHolder
import fr.telrador.benefits.common.model.open.Card
import fr.telrador.benefits.common.model.open.User
import fr.telrador.benefits.common.remoteconfig.FeatureFlag
import fr.telrador.benefits.common.remoteconfig.RemoteConfigManager
import fr.telrador.benefits.ui.common.tools.checkIntentAndStartExternalApp
import fr.telrador.benefits.ui.common.tools.getLastFourDigits
import fr.telrador.benefits.ui.common.tools.isGoogleWalletInstalled
import fr.telrador.benefits.ui.common.tools.isSamsungPayInstalled
import fr.telrador.benefits.ui.common.tools.navigateToOfflineIfNeeded
import fr.telrador.benefits.ui.common.tools.requireViewProviders
import app.benefits.observers.GoogleWalletBottomSheetArgs
import lambda.UserIdViewModel
import cardmanager.listeners.AddCardListener
import cardmanager.listeners.CardActionDialogHandler
import cardmanager.listeners.CardManagerActionListener
import cardmanager.listeners.CardManagerClickListener
import cardmanager.listeners.CardManagerSettingsListener
import cardmanager.listeners.CardStateRenderer
import cardmanager.listeners.ContactlessStateRestorer
import cardmanager.listeners.ContactlessStateSaver
import cardmanager.listeners.PinCodeNavigationHandler
import app.benefits.navigation.BenefitsMenuFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import quadatia.QuadaTiaViewModel
import fr.telrador.benefits.R
import wallet.args.WalletResultFragmentArgs

class CardManagerFragment : BenefitsMenuFragment() {
    /**
     * activityViewModel scopes these view models to the host activity, so other fragments in the
     * same activity share their state, including the shown card number held in cardInfoSource.
     */
    val cardViewModel: CardViewModel by activityViewModel()

    val cardDetailsViewModel: QuadaTiaViewModel by activityViewModel()

    private val walletViewModel: UserIdViewModel by activityViewModel()

    /**
     * lateinit: it is assigned only at the end of bindViews, so updateCardVisibility must not
     * reach isTokenized before that, or UninitializedPropertyAccessException is thrown.
     */
    private lateinit var tapAndPayClient: TapAndPayClient
    /**
     * Set in onCreateView and cleared in onDestroyView; each requireNotNull(binding) here throws
     * IllegalArgumentException if it is called outside that window.
     */
    var binding: BimpliPlusParamBinding? = null

    /**
     * Set to true only in the isTokenized success callback; it stays false when the in-app flag is
     * off, the wallet isn't installed or the card is hidden.
     */
    var initialized = false
    /**
     * Starts as null; the card!! uses in addCardToWallet, updateCardVisibility and the OTP
     * observer throw if it is still null when they run.
     */
    @JvmField var card: Card? = null
    /** The switch's position when a contactless update was last reported (ContactlessStateSaver). */
    var contactlessEnabled = false

    /** Whether the card observers are registered for the current view. */
    private var cardObserversAdded = false

    /**
     * Checking the switch removes the contactless event; unchecking adds both the commercial and
     * the transit contactless events.
     */
    private val contactlessListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        if (isChecked) {
            cardViewModel.removeContactlessEvent()
        } else {
            cardViewModel.addCommercialContactlessEvent()
            cardViewModel.addTransitContactlessEvent()
        }
    }

    /** Shows a contactless setting on the switch without sending it to the card. */
    fun setContactlessChecked(isChecked: Boolean) {
        with(requireNotNull(binding).scContactless) {
            // Without detaching, the programmatic change below would fire contactlessListener and
            // send a new event to the view model.
            setOnCheckedChangeListener(null)
            this.isChecked = isChecked
            setOnCheckedChangeListener(contactlessListener)
        }
    }

    val isGetPinEnabled: Boolean
    val isGoogleWalletInAppEnabled: Boolean

    /**
     * The flags are fixed for this instance: a remote config change takes effect only when the
     * fragment is created again.
     */
    init {
        val remoteConfigManager: RemoteConfigManager by inject()
        isGetPinEnabled = remoteConfigManager.isEnabled(FeatureFlag.GET_PIN)
        isGoogleWalletInAppEnabled =
            remoteConfigManager.isEnabled(FeatureFlag.GOOGLE_WALLET_IN_APP_ANDROID)
    }

    // Posted on the card view's handler, removed when the view is destroyed: the number is hidden
    val timeoutRunnable = Runnable {
        // The same call that btThird uses to hide a shown number, and that onDestroyView makes.
        cardDetailsViewModel.refreshCardInfo()
    }

    /**
     * The listener classes each take this fragment and an index; CardManagerSettingsListener and
     * CardManagerActionListener each serve two buttons that differ only by that index.
     */
    override fun bindViews() {
        with(requireNotNull(binding)) {
            cvJaltebexCard.setOnInfoClickListener {
                findNavController().navigate(R.id.action_card_manager_to_multi_card_details)
            }

            btPinCode.setOnClickListener {
                // The current destination's id goes with the card, which may still be null;
                // currentDestination!! throws if the controller has no current destination.
                findNavController().navigate(
                    CardManagerFragmentDirections.actionCardManagerToChangePinCodeFragment(findNavController().currentDestination!!.id, card)
                )
            }

            // When no number is shown and card is null, the click does nothing.
            btThird.setOnClickListener {
                // The number shown: "Hide the card number" hides it
                if (cardDetailsViewModel.cardInfoSource.value != null) cardDetailsViewModel.refreshCardInfo()
                else card?.let { card ->
                    findNavController().navigate(
                        CardManagerFragmentDirections.actionNavigationCardmanagerToVirtualCardDetail(
                            card
                        )
                    )
                }

            }

            csvCardProblems.setOnClickListener {
                findNavController().navigate(
                    CardManagerFragmentDirections.actionCardManagerToDeclareCardProblem()
                )
            }

            btGetPin.setOnClickListener(CardManagerSettingsListener(this@CardManagerFragment, 0))

            btBlock.setOnClickListener(CardManagerSettingsListener(this@CardManagerFragment, 1))

            btBlockPermanent.setOnClickListener(CardManagerActionListener(this@CardManagerFragment, 0))

            products.btAction.setOnClickListener(CardManagerActionListener(this@CardManagerFragment, 1))

            // The card's products row: its balance and shares
            products.liProducts.setOnClickListener { findNavController().navigate(R.id.navigation_jaltebex_card_details) }

            emptyProductsView.btButton.setOnClickListener {
                findNavController().navigate(
                    CardManagerFragmentDirections.actionCardManagerToCardCommand()
                )
            }

            additionalInformation.btMoreInformation.setOnClickListener {
                findNavController().navigate(R.id.action_card_manager_to_multi_card_details)
            }

            csvRequestPhysicalCard.setOnClickListener(AddCardListener(this@CardManagerFragment, 1))

            ibSamsungPay.setOnClickListener {
                addCardToWallet(false)
            }

            ibGoogleWallet.setOnClickListener {
                addCardToWallet(true)
            }
        }
        // Created after the click bindings; updateCardVisibility needs it once the in-app wallet
        // flag is on.
        tapAndPayClient = TapAndPay.getClient(requireContext())
    }

    /** The switch's listener is set once its saved state is back, so that only a user's change is sent. */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        requireNotNull(binding).scContactless.setOnCheckedChangeListener(contactlessListener)
    }

    /**
     * The temporary block's toggle: a disabled card is unblocked, an active one blocked; from the
     * settings row (true) the block is confirmed on its sheet first (CardManagerClickListener).
     */
    fun updateCardState(fromSettings: Boolean) {
        // The listener is run directly with the root view as its source, as if its view had been
        // clicked.
        if (fromSettings) CardManagerClickListener(this, 0).onClick(requireView())
        else if (card?.canBeUnblocked == true) cardViewModel.unblockCard() else cardViewModel.blockCard()
    }

    /**
     * Both ids must be valid resources; an unknown id makes getDrawable or getString throw
     * Resources.NotFoundException.
     */
    fun setThirdButton(textRes: Int, iconRes: Int) {
        with(requireNotNull(binding)) {
            btThird.icon = ContextCompat.getDrawable(requireContext(), iconRes)
            tvThird.text = getString(textRes)
        }
    }

    /**
     * With the in-app flag on, the Google button always opens the in-app flow, whatever the card.
     * Otherwise the package name picks the wallet: a virtual card whose number is shown goes to
     * the result screen, a virtual card with a hidden number goes to the welcome screen, and a
     * physical card starts the external app.
     */
    fun addCardToWallet(isGoogleWallet: Boolean) {
        if (isGoogleWallet && isGoogleWalletInAppEnabled) {
            findNavController().navigate(R.id.navigation_donation_phone_number_password)
        } else {
            val packageAppName = if (isGoogleWallet) "com.google.android.apps.walletnfcrel" else "com.samsung.android.spay"
            // card!! throws here if no card is loaded yet, for example when the Samsung button is
            // tapped first.
            if (card!!.isVirtualCard) {
                if (cardDetailsViewModel.cardInfoSource.value != null) {
                    findNavController()
                        .navigate(
                            R.id.action_card_manager_to_add_to_wallet_result,
                            WalletResultFragmentArgs(packageAppName).toBundle()
                        )
                } else {
                    findNavController()
                        .navigate(
                            R.id.action_card_manager_to_add_to_wallet_welcome,
                            Bundle().apply {
                                // The welcome destination reads this key, so the key must match
                                // its argument name.
                                putString("packageAppName", packageAppName)
                            }
                        )
                }
            } else {
                // The coordinator layout is passed as the view that hosts the helper's feedback
                // when the app can't be started.
                checkIntentAndStartExternalApp(
                    packageAppName,
                    requireViewProviders().coordinatorLayout
                )
            }
        }
    }

    /**
     * Hiding the card also hides the contactless and not-blocked groups, but showing it leaves
     * them as they are. The empty-products view always shows the opposite of the card.
     */
    fun updateCardVisibility(isCardVisible: Boolean) {
        with(requireNotNull(binding)) {
            if (!isCardVisible) {
                gvContactless.visibility = View.GONE
                gvCardNotBlocked.visibility = View.GONE
            }
            gvCard.visibility = if (isCardVisible) View.VISIBLE else View.GONE
            emptyProductsView.root.visibility = if (!isCardVisible) View.VISIBLE else View.GONE

            val canTap = isCardVisible && isGoogleWalletInstalled()
            // With the in-app flag on, ibGoogleWallet shows once the wallet answers that the card
            // isn't in it yet, and initialized becomes true only in the client callback.
            if (canTap) {
                if (isGoogleWalletInAppEnabled) {
                    // The identifier is the last four digits with a fixed Visa network and
                    // provider, so the lookup is by the last four digits, not the full card
                    // number.
                    val cardFourLastDigits = card!!.getLastFourDigits()
                    tapAndPayClient.isTokenized(
                        IsTokenizedRequest.Builder()
                            .setIdentifier(cardFourLastDigits)
                            .setNetwork(TapAndPay.CARD_NETWORK_VISA)
                            .setTokenServiceProvider(TapAndPay.TOKEN_PROVIDER_VISA)
                            .build()
                    ).addOnSuccessListener { isTokenized ->
                            initialized = true
                            // Only success is handled: if the request fails, the button keeps
                            // whatever visibility it had.
                            ibGoogleWallet.visibility = if (isTokenized) View.GONE else View.VISIBLE
                        }
                } else {
                    ibGoogleWallet.visibility = View.VISIBLE
                }
            } else {
                ibGoogleWallet.visibility = View.GONE
            }
            // Samsung Pay is checked only for being installed, with no query for whether the card
            // is already in it.
            ibSamsungPay.visibility = if (isCardVisible && isSamsungPayInstalled()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // It is inflated with no parent and not attached; the fragment manager adds the returned
        // root to the container.
        binding = BimpliPlusParamBinding.inflate(inflater, null, false)
        return requireNotNull(binding).root
    }

    override fun onDestroyView() {
        // The shown number is cleared, and the pending runnable is removed while the binding still
        // exists, because the handler is reached through the card view.
        cardDetailsViewModel.refreshCardInfo()
        requireNotNull(binding).cvJaltebexCard.handler?.removeCallbacks(timeoutRunnable)
        binding = null
        // Reset so that handleUser registers the observers again with the new view's lifecycle
        // owner.
        cardObserversAdded = false
        super.onDestroyView()
    }

    override fun setupActionBar() {
        super.setupActionBar()
        // Each action bar setup also runs the offline check.
        onPostLogout()
    }

    override fun setupListeners() {
        super.setupListeners()
        // A null user is ignored, so the screen keeps its last state until a non-null user
        // arrives.
        walletViewModel.user.observe(viewLifecycleOwner) { it?.let(::handleUser) }

        findNavController()
            .currentBackStackEntry?.savedStateHandle
            ?.getLiveData<Boolean>("OTP_SUCCESS_KEY")?.observe(
                viewLifecycleOwner
            ) { success ->
                if (success) {
                    // Reset to false before navigating, so the same true value isn't acted on
                    // again when this entry's LiveData delivers it on return.
                    findNavController().currentBackStackEntry?.savedStateHandle?.set("OTP_SUCCESS_KEY", false)
                    // The args object only carries the digits; the bundle is filled by hand under
                    // the "lastFourDigits" key.
                    val args = GoogleWalletBottomSheetArgs(card!!.getLastFourDigits())
                    val bundle = Bundle()
                    bundle.putString("lastFourDigits", args.lastFourDigits)
                    findNavController().navigate(
                        R.id.navigation_google_wallet_in_app,
                        bundle
                    )
                }
            }
    }

    /**
     * The information rows follow the user's product flags every time a user arrives, before the
     * product id check.
     */
    private fun handleUser(user: User) {
        val isMultiProduct = user.hasMultiProduct
        val isMobility = user.hasMultiCardMobility
        with(requireNotNull(binding)) {
            cvJaltebexCard.setInfoButtonVisibility(isMultiProduct)
            with(additionalInformation) {
                tvApz.visibility = if (user.hasMultiCardApz) View.VISIBLE else View.GONE
                tvMobility.visibility = if (isMobility) View.VISIBLE else View.GONE
                tvSubtitle.visibility = if (isMultiProduct) View.VISIBLE else View.GONE
            }
            // Without a global product id the card is hidden and no card is loaded or observed.
            if (null == user.globalProductId) {
                updateCardVisibility(false)
                return
            }
            val appContext = requireContext()
            DialogHolder.prepare(appContext)
            cardViewModel.apply {
                loadFirstCard()
                // loadFirstCard runs on every user emission; the flag only stops the observers
                // from being added twice, which would make each change run twice.
                if (cardObserversAdded) return
                cardObserversAdded = true
                cardLiveData.observe(
                    viewLifecycleOwner,
                    Observer(CardStateRenderer(this@CardManagerFragment))
                )
                listState.observe(
                    viewLifecycleOwner,
                    Observer(CardActionDialogHandler(appContext))
                )
                nextStepLiveData.observe(
                    viewLifecycleOwner,
                    Observer(PinCodeNavigationHandler(this@CardManagerFragment)),
                )
                observeViewModel(
                    this,
                    CardViewModel.CardAction.UPDATE_CONTACTLESS_ACTIVATION,
                    false,
                    null
                )
                // A failed update puts the switch back where the last update left it.
                removeEventsLive.observe(
                    viewLifecycleOwner,
                    Observer(ContactlessStateRestorer(this@CardManagerFragment)),
                )
                addEventsLive.observe(
                    viewLifecycleOwner,
                    Observer(ContactlessStateSaver(this@CardManagerFragment)),
                )
            }
        }
    }

    /**
     * The three view models are handed to the base class as one array.
     */
    override fun getViewModels(): Array<ListViewModel<*>> =
        arrayOf(cardViewModel, cardDetailsViewModel, walletViewModel)

    override fun onPostLogout() {
        // Called from setupActionBar as well as after logout.
        navigateToOfflineIfNeeded(
            R.id.action_offline_fragment,
            true,
            R.string.tab_item_cards
        )
    }

    /**
     * Always false, whatever the screen's state.
     */
    fun hasCustomBackNavigation(): Boolean {
        return false
    }
}
