/*
 * Runs a card management screen. Its buttons lead through the navigation graph to card problems, a
 * physical card request, PIN flows and permanent blocking, and its switch and block button call
 * the shared card view model. Three activity-scoped view models feed it: user data toggles extra
 * labels, card info drives the wallet buttons and the third button's label, and reissue steps
 * reopen the wallet flow. Every wallet entry goes through openWalletOrAddCard. The binding exists
 * only between onCreateView and onDestroyView, and updateWalletVisibility needs tapAndPayClient
 * from initViews whenever the in-app flag is on.
 */
package cardmanager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import app.R
import app.ui.base.BaseFragment
import app.listeners2.CardsViewModel
import fr.telrador.benefits.databinding.FragmentBimpliCardManagerBinding
import com.google.android.gms.tapandpay.TapAndPay
import com.google.android.gms.tapandpay.TapAndPayClient
import com.google.android.gms.tapandpay.issuer.IsTokenizedRequest
import androidx.appcompat.content.res.AppCompatResources
import fr.telrador.benefits.ui.common.tools.hasPinCode
import fr.telrador.benefits.common.model.open.User
import fr.telrador.benefits.common.remoteconfig.FeatureFlag
import fr.telrador.benefits.common.remoteconfig.RemoteConfigManager
import fr.telrador.benefits.ui.common.tools.checkIntentAndStartExternalApp
import fr.telrador.benefits.ui.common.tools.getLastFourDigits
import fr.telrador.benefits.ui.common.tools.isGoogleWalletInstalled
import fr.telrador.benefits.ui.common.tools.isSamsungPayInstalled
import fr.telrador.benefits.ui.common.tools.requireViewProviders
import app.benefits.observers.GoogleWalletBottomSheetArgs
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import quadatia.QuadaTiaViewModel
import lambda.UserIdViewModel as CreationExtrasHolder
import wallet.args.WalletResultFragmentArgs

class CardManagerFragment2 : BaseFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView. The binding!! calls assume the view
     * exists, while async callbacks use binding?. instead.
     */
    var binding: FragmentBimpliCardManagerBinding? = null
    private val cardViewModelLazy = activityViewModel<CardsViewModel>()
    private val walletViewModelLazy = activityViewModel<QuadaTiaViewModel>()
    private val tokenViewModelLazy = activityViewModel<CreationExtrasHolder>()
    private lateinit var tapAndPayClient: TapAndPayClient
    private val remoteConfigManager by lazy { get<RemoteConfigManager>() }
    /**
     * Read once when the fragment object is built, which also forces the lazy remoteConfigManager
     * at that point, so later flag changes are not seen by this instance.
     */
    private val isGetPinEnabled = remoteConfigManager.isEnabled(FeatureFlag.GET_PIN)
    private val isGoogleWalletInAppEnabled = remoteConfigManager.isEnabled(FeatureFlag.GOOGLE_WALLET_IN_APP_ANDROID)
    private var walletCallback: () -> Unit = { updateWalletVisibility() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = FragmentBimpliCardManagerBinding.inflate(inflater)
        this.binding = binding
        return binding.root
    }

    override fun initViews() {
        binding!!.run {
            csvCardProblems.setOnClickListener {
                findNavController().navigate(R.id.action_card_manager_v2_to_card_problems)
            }
            csvRequestPhysicalCard.setOnClickListener {
                findNavController().navigate(R.id.action_card_manager_v2_to_request_physical_card)
            }
            additionalInformation.actionButton.setOnClickListener { findNavController().navigateUp() }
            btPinCode.setOnClickListener {
                // The branches are checked in order. With GET_PIN on, the get-pin home opens even
                // if hasPinCode() is true. With it off, an existing PIN leads to the OTP
                // challenge, and no PIN leads to the intro.
                val actionId = when {
                    isGetPinEnabled -> R.id.action_card_manager_v2_to_get_pin_home_fragment
                    hasPinCode() -> R.id.action_otp_challenge_get_pin_fragment
                    else -> R.id.action_card_manager_v2_to_pin_code_intro_fragment
                }
                findNavController().navigate(actionId)
            }
            // The third button and the Google Wallet icon take the same Google Wallet path.
            btThird.setOnClickListener { openWalletOrAddCard(isGoogleWallet = true) }
            ibGoogleWallet.setOnClickListener { openWalletOrAddCard(isGoogleWallet = true) }
            ibSamsungPay.setOnClickListener { openWalletOrAddCard(isGoogleWallet = false) }
            btBlockPermanent.setOnClickListener { findNavController().navigate(R.id.action_card_manager_v2_to_card_block_permanent_bottom_sheet) }
            scContactless.setOnCheckedChangeListener { _, isChecked ->
                getCardViewModel().setContactless(isChecked)
            }
            btBlock.setOnClickListener { getCardViewModel().blockCard(permanently = false) }
        }
        tapAndPayClient = TapAndPay.getClient(requireContext())
    }

    override fun bindViewModel() {
        tokenViewModelLazy.value.user.observe(viewLifecycleOwner) { user -> user?.let { handleUser(it) } }
        getCardViewModel().run {
            cardsInfo.observe(viewLifecycleOwner) { updateWalletVisibility() }
            // PIN_CODE_REISSUE opens the Google Wallet path. Any other step passes false and
            // follows the non-Google branches.
            step.observe(viewLifecycleOwner) { step ->
                openWalletOrAddCard(step == CardsViewModel.ReissueStep.PIN_CODE_REISSUE)
            }
            // The not-blocked group hides only for BLOCK_NIT_CARD and shows again for any other
            // removed action.
            removeEventsLive.observe(viewLifecycleOwner) { action ->
                binding?.gvCardNotBlocked?.isVisible = action != CardsViewModel.CardAction.BLOCK_NIT_CARD
            }
            // Any added action except LOAD_CARDS closes this screen.
            addEventsLive.observe(viewLifecycleOwner) { if (it != CardsViewModel.CardAction.LOAD_CARDS) findNavController().navigateUp() }
            // The third button's label: the card's number shown or not
            val cardNumberObserver = CardObserver(this@CardManagerFragment2, 0)
            walletViewModelLazy.value.cardInfoSource.observe(viewLifecycleOwner, cardNumberObserver)
            // Pushes the current source value, which may be null, through the same observer, so
            // the label also refreshes when the cards change.
            cardsInfo.observe(viewLifecycleOwner) { cardNumberObserver.onChanged(walletViewModelLazy.value.cardInfoSource.value) }
        }
        findNavController().currentBackStackEntry?.savedStateHandle
            ?.getLiveData<Boolean>("OTP_SUCCESS_KEY")
            ?.observe(viewLifecycleOwner) { success ->
                // Opens the in-app Google Wallet flow once the OTP challenge succeeded
                if (success) {
                    // Reset to false before navigating. LiveData hands its last value to observers
                    // again, so a stored true would reopen the sheet each time this screen is
                    // observed.
                    findNavController().currentBackStackEntry?.savedStateHandle?.set("OTP_SUCCESS_KEY", false)
                    // Assumes the cards are loaded and hold an nitCard; the !! throws otherwise.
                    val lastFourDigits = getCardViewModel().cardsInfo.value!!.nitCard!!.getLastFourDigits()
                    findNavController().navigate(
                        R.id.navigation_google_wallet_in_app,
                        GoogleWalletBottomSheetArgs(lastFourDigits).toBundle(),
                    )
                }
            }
    }

    private fun handleUser(user: User) {
        // Each extra label follows one user flag, and is shown when the flag is true and hidden
        // when it is false.
        binding!!.additionalInformation.run {
            tvApz.isVisible = user.hasMultiCardApz
            tvMobility.isVisible = user.hasMultiCardMobility
            tvSubtitle.isVisible = user.hasMultiProduct
        }
    }

    fun getCardViewModel() = cardViewModelLazy.value

    /**
     * text is a string resource id resolved with getString, and icon is a drawable id.
     */
    fun updateWalletButton(
        text: Int,
        @DrawableRes icon: Int,
    ) {
        binding!!.run {
            btThird.icon =
                AppCompatResources.getDrawable(
                    requireContext(),
                    icon,
                )
            tvThird.text = getString(text)
        }
    }

    fun openWalletOrAddCard(isGoogleWallet: Boolean) {
        // Déterminez le nom du package de l'application de portefeuille à ouvrir
        val packageName = if (isGoogleWallet) "com.google.android.apps.walletnfcrel" else "com.samsung.android.spay"
        // The in-app flag applies only to Google Wallet. A Samsung Pay call with a virtual card
        // and a non-null card info source goes to the result screen, carrying the Samsung package.
        if (isGoogleWallet && isGoogleWalletInAppEnabled) {
            findNavController().navigate(R.id.navigation_donation_phone_number_password)
        } else if (getCardViewModel().cardsInfo.value!!.nitCard!!.telradorCard.isVirtualCard) {
            val bundle =
                Bundle().apply {
                    putString("packageAppName", packageName)
                }
            // A non-null card info source leads to the result screen with the package in its args.
            // A null source leads to the welcome screen with the package under "packageAppName".
            if (walletViewModelLazy.value
                    .cardInfoSource.value != null
            ) {
                findNavController().navigate(
                    R.id.action_card_manager_v2_to_add_to_wallet_result,
                    WalletResultFragmentArgs(packageName).toBundle(),
                )
            } else {
                findNavController().navigate(
                    R.id.action_card_manager_v2_to_add_to_wallet_welcome,
                    bundle,
                )
            }
        } else {
            // For a non-virtual card, the package and the host's coordinator layout go to
            // checkIntentAndStartExternalApp.
            checkIntentAndStartExternalApp(
                packageName,
                requireViewProviders().coordinatorLayout,
            )
        }
    }

    /**
     * Runs on resume and on each cardsInfo change. When Google Wallet is not installed, this
     * method leaves the Google button's visibility untouched.
     */
    private fun updateWalletVisibility() {
        binding!!.run {
            // The Google Wallet button is hidden here only when the card is already in the wallet. Samsung Pay
            // visibility is set both ways on every call.
            if (isGoogleWalletInstalled()) {
                if (isGoogleWalletInAppEnabled) {
                    // Reads the loaded nitCard, so it throws if cards are not loaded yet.
                    val cardLastDigits = getCardViewModel().cardsInfo.value!!.nitCard!!.getLastFourDigits()
                    // Asks whether a Visa token matching the card's last four digits is already in
                    // the wallet. An answer of true hides the button.
                    val provisionRequest = IsTokenizedRequest.Builder()
                        .setIdentifier(cardLastDigits)
                        .setNetwork(TapAndPay.CARD_NETWORK_VISA)
                        .setTokenServiceProvider(TapAndPay.TOKEN_PROVIDER_VISA)
                        .build()
                    // The Google Wallet button is shown only once the wallet has answered. It uses
                    // binding?. because the view may already be destroyed when the callback runs.
                    tapAndPayClient.isTokenized(provisionRequest).addOnSuccessListener { isTokenized -> binding?.ibGoogleWallet?.isVisible = !isTokenized }
                } else {
                    ibGoogleWallet.isVisible = true
                }
            }
            ibSamsungPay.isVisible = isSamsungPayInstalled()
        }
    }

    override fun onDestroyView() {
        // Cleared first, so that pending callbacks find null and not a destroyed view.
        binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        // Asks the wallet view model to refresh its card info each time the screen pauses, for
        // example when a wallet app is opened.
        walletViewModelLazy.value.refreshCardInfo()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Rechecks the wallet buttons each time the screen comes back to the foreground, so that
        // installs or tokenization done while it was paused show up.
        updateWalletVisibility()
    }

    companion object {
        internal const val defaultIndex = 0
    }
}
