/*
 * Drives the benefits dashboard screen. It builds a DashboardBinding by hand from the inflated
 * layout, wires click handlers and a two-column wallet grid, and reacts to LiveData from several
 * Koin view models to show Cado, CESU, mobility, Telbetra and equipment cards, a Cado balance
 * card, a marketplace entry and a Jaltebex balance view. Two remote-config flags are read once,
 * when the fragment is constructed; they pick the Cado v1 or v2 observers and decide whether
 * Telbetra is loaded at all. Several card updates share one pattern: copy the adapter's items
 * under a lock on the adapter, drop a trailing non-equipment item, replace the cards of one type,
 * sort with EquipmentPriorityComparator, pass the result through withPlaceholder and submit it.
 * Observers are tied to viewLifecycleOwner and read binding with !!, so they assume a live view;
 * onDestroyView clears binding and the stored LiveData references so that a recreated view
 * observes afresh.
 */
package fr.telrador.benefits.ui.dashboard

import android.annotation.SuppressLint
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.LiveData as t_2
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import app.benefits.navigation.BenefitsMenuFragment
import app.benefits.navigation.CesuCardViewModel
import app.binding.DashboardBinding
import fr.telrador.benefits.ui.dashboard.view.DashboardBalanceViewOnClickListener
import dialog.DialogHolder
import app.employee.DortaVexParametersFragmentArgs
import lambda.UserIdViewModel
import app.product.ProductViewModel
import fr.telrador.benefits.R
import fr.telrador.benefits.ui.common.tools.formatAmount
import app.telbetra.TelbetraViewModel
import app.ui.base.ListViewModel
import app.wallet.BimpliContributionsViewModel
import app.wallet.CadoViewModel
import app.wallet.CadoInfo
import app.wallet.EquipmentPriorityComparator
import app.wallet.ProviderEquipmentViewModel
import app.wallet.ProviderEquipmentViewModel.RequestType
import app.wallet.WalletCardAdapter
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import fr.telrador.benefits.common.model.CadoCard
import fr.telrador.benefits.common.model.CesuCard
import fr.telrador.benefits.common.model.EquipmentCard
import fr.telrador.benefits.common.model.MobilityCard
import fr.telrador.benefits.common.model.TelbetraCard
import fr.telrador.benefits.common.model.equipment.Provider
import fr.telrador.benefits.common.model.equipment.ProviderId
import fr.telrador.benefits.common.model.telrador.ProductId
import fr.telrador.benefits.common.model.telrador.TelbetraState
import fr.telrador.benefits.common.model.open.Card
import fr.telrador.benefits.common.remoteconfig.FeatureFlag
import fr.telrador.benefits.common.remoteconfig.RemoteConfigManager
import fr.telrador.benefits.ui.common.tools.buildGuestClubHomeUrl
import fr.telrador.benefits.ui.common.tools.buildIntensiteamUrl
import fr.telrador.benefits.ui.common.tools.hasANewCard
import fr.telrador.benefits.ui.common.tools.hasMobilityOnboardShown
import fr.telrador.benefits.ui.common.tools.hasTelbetraOnboardShown
import fr.telrador.benefits.ui.common.tools.navigateToCustomTab
import fr.telrador.benefits.ui.common.tools.needShowJaltebexEcardWelcome
import fr.telrador.benefits.ui.common.tools.saveHasPinOnBoardingShown
import fr.telrador.benefits.ui.common.tools.saveIsTheCardNew
import fr.telrador.benefits.ui.common.tools.setOnRefreshListenerAndEraseCache
import fr.telrador.benefits.ui.dashboard.view.DashboardJaltebexBalanceView
import fr.telrador.benefits.ui.dashboard.view.MarketingContentView
import kotlin.jvm.internal.Ref
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * binding is non-null only from the end of onCreateView until the start of onDestroyView, so every
 * binding!! below relies on being reached from a listener or observer that runs inside that
 * window.
 */
class DashboardFragment : BenefitsMenuFragment() {

    internal val mobilityViewModel: ProductViewModel by viewModel()
    internal val contributionsViewModel: BimpliContributionsViewModel by viewModel()
    internal val cesuViewModel: CesuCardViewModel by viewModel()
    internal val cadoViewModel: CadoViewModel by viewModel()
    /**
     * Supplies the provider token and marketplace LiveData, the Cado v1 and CESU provider data,
     * the equipments mediator and the loading, success and error events for token updates.
     */
    internal val sessionViewModel: ProviderEquipmentViewModel by viewModel()
    /**
     * Reloaded on every onResume, on pull-to-refresh and on a retry from the Jaltebex balance
     * view; its user feeds UserObserver and its errors put that view offline.
     */
    internal val bimpliViewModel: UserIdViewModel by viewModel()
    private val telbetraViewModel: TelbetraViewModel by viewModel()

    // Remote config feature flag for Cado v2 cards
    private val isCadoV2Enabled: Boolean

    // Remote config feature flag for Telbetra cards
    private val isTelbetraEnabled: Boolean

    /**
     * Runs at construction, before any view exists, so both flags are fixed for the life of this
     * fragment instance; a remote-config change only reaches fragments created afterwards.
     */
    init {
        val remoteConfigManager: RemoteConfigManager by inject()
        // With Cado v2 off, the Cado card follows sessionViewModel.cado and cadoViewModel.cards;
        // with it on, it follows cadoViewModel.cadoInfo instead.
        isCadoV2Enabled = remoteConfigManager.isEnabled(FeatureFlag.WIP_CADO_V2)
        isTelbetraEnabled = remoteConfigManager.isEnabled(FeatureFlag.WIP_TELBETRA)
    }

    private var marketplaceLiveData: LiveData<String>? = null
    /**
     * Holds the token LiveData of the latest openProviderPage call, so its observer can be removed
     * once a URL arrives or when the view is destroyed.
     */
    private var providerLiveData: t_2<*>? = null
    private var cadoLiveData: t_2<*>? = null
    private var cesuLiveData: t_2<*>? = null
    private var balanceLiveData: LiveData<String>? = null

    /**
     * Set by the Cado v1 observer only when the Cado data is valid; while it is null, a tap on a
     * valid Cado card or a Cado wallet card does nothing.
     */
    private var cadoRefreshCallback: (() -> Unit)? = null
    /**
     * Set once the CESU provider LiveData delivers a non-null value; until then a tap on a
     * non-error CesuCard does nothing.
     */
    private var cesuRefreshCallback: (() -> Unit)? = null

    /**
     * Nulled first thing in onDestroyView, so a stale view is no longer reachable once the view is
     * torn down.
     */
    internal var binding: DashboardBinding? = null

    /**
     * Assigned in setupViews; every card observer and the span lookup read it, so it must be
     * assigned before any of them runs, or an UninitializedPropertyAccessException is thrown.
     */
    internal lateinit var cardsAdapter: WalletCardAdapter

    // What the providers' and the user's observers hold while the view exists
    internal var cadoLoader: (() -> Unit)? = null
    internal var cesuEquipmentLoader: (() -> Unit)? = null
    /**
     * The null check in the user observer uses this field to attach NitProviderObserver only once
     * per view; onDestroyView resets it so the next view attaches its own.
     */
    internal var nitLiveData: t_2<*>? = null
    internal var apzLiveData: t_2<*>? = null
    internal var mobilityLiveData: t_2<*>? = null
    internal var cadoUrlLiveData: t_2<*>? = null
    internal var cesuUrlLiveData: t_2<*>? = null

    /** The deep link's target ("guest.club", "bonsplans", "FAQ"), opened once. */
    internal val navigationTarget: String? get() = pushKey
    /**
     * Starts false for each fragment instance and is not reset in onDestroyView.
     */
    internal var hasNavigated = false

    /**
     * Read from the hosting activity's intent extra "push_key" in each setupViews call; it is null
     * when the extra is absent or the fragment has no activity.
     */
    private var pushKey: String? = null
    private var cardsLoaded: Boolean = false

    /** Asks for the provider's marketplace page, which the marketplace observer opens. */
    internal fun openProviderUrl(provider: Provider, url: String) {
        // Assigning value on the marketplace LiveData must happen on the main thread; the
        // marketplace observer then routes this SingleProviderUseCase to openProviderPage.
        sessionViewModel.marketplace.value = MarketplaceUseCase.SingleProviderUseCase(provider, url)
    }

    /**
     * Requests a token for the provider and, once it arrives, opens a custom tab whose URL is
     * built from providerOwner and that token; a null token turns the marketplace into its error
     * state.
     */
    private fun openProviderPage(provider: Provider, providerOwner: String) {
        val provideUrlLiveData = sessionViewModel.fetchProviderToken(provider)
        provideUrlLiveData.observe(viewLifecycleOwner, Observer { url ->
            providerLiveData?.removeObservers(viewLifecycleOwner)
            if (url != null) {
                setMarketplaceErrorState(false)
                // Only GUEST_CLUB uses the guest-club home URL builder; every other provider id
                // gets buildIntensiteamUrl, and both builders take providerOwner as receiver and
                // the token as argument.
                val finalUrl = if (provider.providerId == ProviderId.GUEST_CLUB) {
                    providerOwner.buildGuestClubHomeUrl(url)
                } else {
                    providerOwner.buildIntensiteamUrl(url)
                }
                navigateToCustomTab(finalUrl)
            } else {
                // No page is opened; the marketplace image switches to the error drawable and the
                // error group appears.
                setMarketplaceErrorState(true)
            }
        })
        providerLiveData = provideUrlLiveData
    }

    /**
     * Enabled uses the primary text colour, the Cado tint and the normal background; disabled uses
     * the secondary colour, the disabled tint and the disabled drawable, and also disables the
     * spend button.
     */
    internal fun setCadoCardEnabled(enabled: Boolean) {
        val textColor = if (enabled) R.color.text_color_primary else R.color.text_color_secondary
        val imageTint = if (enabled) R.color.color_cado else R.color.color_disabled
        val cadoIcon = if (enabled) R.drawable.cado_dashboard else R.drawable.cado_dashboard_disabled

        val context = requireContext()
        val color = ContextCompat.getColor(context, textColor)

        with(binding!!) {
            this.btCadoSpend.isEnabled = enabled
            this.tvCadoAmount.setTextColor(color)
            this.tvCadoTitle1.setTextColor(color)
            // SRC_IN keeps the icon's shape and alpha but replaces its colours with the tint.
            this.ivCadoIcon.setColorFilter(ContextCompat.getColor(context, imageTint), PorterDuff.Mode.SRC_IN)
            this.ivCadoBackground.setImageResource(cadoIcon)
        }
    }

    /**
     * Called on every Cado emission or error; each call sets the card's visibility, its groups,
     * its subtitle and a new click listener, so the latest state replaces the previous handler.
     */
    private fun setCadoCardState(hasError: Boolean) {
        setCadoCardEnabled(!hasError)
        with(binding!!) {
            // The card is made visible in both states; only the inner groups switch between the
            // enabled and the error content.
            this.cvCado.isVisible = true
            this.gvCadoEnabled.isVisible = !hasError
            this.tvCadoWarning.isVisible = !hasError
            this.gvCadoError.isVisible = hasError

            val errorText = getString(R.string.dashboard_balance_error)
            // Puts a background span from character offset 25 to the end of the error string; the
            // offset is a fixed constant, not computed from the text.
            this.tvCadoErrorSubtitle.text = SpannableString(errorText).apply {
                setSpan(
                    BackgroundColorSpan(ContextCompat.getColor(requireContext(), R.color.color_jaltebex)),
                    25,
                    this.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            // On error, a tap reloads through the path of the active Cado version: v2 reloads the
            // info, v1 reloads the cards with a null argument. Without an error it runs
            // cadoRefreshCallback if one is set.
            this.cvCado.setOnClickListener {
                if (hasError && isCadoV2Enabled) cadoViewModel.loadCadoInfo()
                else if (hasError) cadoViewModel.loadCards(null)
                else cadoRefreshCallback?.invoke()
            }
        }
    }

    /**
     * GONE rather than INVISIBLE, so whichever of the label and the error group is hidden takes no
     * space in the layout.
     */
    private fun setMarketplaceErrorState(hasError: Boolean) {
        with(binding!!) {
            imMarketplace.setImageResource(
                if (hasError) R.drawable.ic_background_error
                else R.drawable.guest_club_marketplace_image
            )
            // The error group and the marketplace label are always in opposite states.
            gvMarketplaceError.visibility = if (hasError) View.VISIBLE else View.GONE
            tvMarketplace.visibility = if (hasError) View.GONE else View.VISIBLE
        }
    }

    /** The Cado error section shows only while no Cado wallet is known. */
    internal fun setCadoSectionVisible(visible: Boolean) {
        binding!!.gvCadoError.isVisible = visible
    }

    /**
     * Both the section title and the card follow the same flag; the second line states the
     * condition inverted but yields the same visibility.
     */
    internal fun setMarketplaceVisible(visible: Boolean) {
        with(binding!!) {
            marketPlace.visibility = if (visible) View.VISIBLE else View.GONE
            marketPlaceCard.visibility = if (!visible) View.GONE else View.VISIBLE
        }
    }

    /**
     * Installs the view's listeners, then starts the contributions load and the flag-guarded Cado
     * v2 and Telbetra loads.
     */
    override fun bindViews() {
        with(binding!!) {
            // A pull-to-refresh goes through the cache-erasing helper and then reloads
            // notifications, the user and the equipments; the spinner is stopped by the session
            // success or error event for any request type other than UPDATE_TOKEN.
            swipeRefreshLayout.setOnRefreshListenerAndEraseCache {
                loadNotificationContent(true)
            }

            btCadoSpend.setOnClickListener {
                findNavController().navigate(R.id.action_dashboard_to_cado_categories)
            }

            cvJaltebex.dashboardBalanceViewOnClickListener = object : DashboardBalanceViewOnClickListener {
                override fun onBalanceClick(hasPin: Boolean) {
                    // The e-card welcome screen opens only when the helper says it is still needed
                    // and the card has a PIN; in every other case the hub opens.
                    if (needShowJaltebexEcardWelcome() && hasPin) {
                        findNavController().navigate(R.id.action_dashboard_to_jaltebex_ecard_welcome)
                    } else {
                        findNavController().navigate(R.id.action_dashboard_to_jaltebex_hub)
                    }
                }

                override fun onManufacturingInfoClick() {
                    findNavController().navigate(R.id.action_dashboard_to_e_card_manufacturing_info)
                }

                // The rights string reaches the parameters screen as a navigation argument bundle
                // built by DortaVexParametersFragmentArgs.
                override fun onDortaVexClick(rights: String) {
                    findNavController().navigate(
                        R.id.action_dashboard_to_bimpli_plus_param,
                        DortaVexParametersFragmentArgs(rights).toBundle()
                    )
                }

                // The result comes back through bimpliViewModel.user (UserObserver) or its
                // errorEvent (offline state).
                override fun onRetry() {
                    bimpliViewModel.loadUserId()
                }

            }
        }

        // Loaded whatever the flags are; its marketingItem feeds two observers registered in
        // setupListeners.
        contributionsViewModel.loadContent()
        // Cado and Telbetra loads start only behind their flags. They are requested after the
        // listeners above are installed.
        if (isCadoV2Enabled) cadoViewModel.loadCadoInfo()
        if (isTelbetraEnabled) telbetraViewModel.loadEligibility()
    }

    // Binds the layout, reporting the first required view that is missing
    @SuppressLint("InflateParams")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent, so layout params that come from a parent are not applied;
        // this is why InflateParams is suppressed.
        val view = inflater.inflate(R.layout.fragment_dashboard, null, false)
        var missingId = R.id.bt_cado_spend
        // Each lookup first stores its id in missingId; a null result leaves the labelled block,
        // so missingId names the first required view that was missing.
        run bind@{
            // Views that are only checked for presence and not kept below still make the binding
            // fail when they are absent.
            val btCadoSpend = ViewBindings.findChildViewById<MaterialButton>(view, missingId) ?: return@bind
            missingId = R.id.container
            ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@bind
            missingId = R.id.cse_card
            ViewBindings.findChildViewById<MarketingContentView>(view, missingId) ?: return@bind
            missingId = R.id.cse_dashboard_title
            val cseDashboardTitle = ViewBindings.findChildViewById<MaterialTextView>(view, missingId) ?: return@bind
            missingId = R.id.cv_cado
            val cvCado = ViewBindings.findChildViewById<MaterialCardView>(view, missingId) ?: return@bind
            missingId = R.id.cv_cado_warning
            val cvCadoWarning = ViewBindings.findChildViewById<MaterialCardView>(view, missingId) ?: return@bind
            missingId = R.id.dabv_balance
            val cvJaltebex = ViewBindings.findChildViewById<DashboardJaltebexBalanceView>(view, missingId) ?: return@bind
            missingId = R.id.end_guideline
            ViewBindings.findChildViewById<Guideline>(view, missingId) ?: return@bind
            missingId = R.id.gv_cado_enabled
            val gvCadoEnabled = ViewBindings.findChildViewById<Group>(view, missingId) ?: return@bind
            missingId = R.id.gv_cado_error
            val gvCadoError = ViewBindings.findChildViewById<Group>(view, missingId) ?: return@bind
            missingId = R.id.gv_marketplace_error
            val gvMarketplaceError = ViewBindings.findChildViewById<Group>(view, missingId) ?: return@bind
            missingId = R.id.headlines
            val headlines = ViewBindings.findChildViewById<MaterialTextView>(view, missingId) ?: return@bind
            missingId = R.id.im_marketplace
            val imMarketplace = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@bind
            missingId = R.id.iv_cado_background
            val ivCadoBackground = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@bind
            missingId = R.id.iv_cado_icon
            val ivCadoIcon = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@bind
            missingId = R.id.iv_cado_warning_icon
            ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@bind
            missingId = R.id.iv_chevron
            ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@bind
            missingId = R.id.market_place
            val marketPlace = ViewBindings.findChildViewById<MaterialTextView>(view, missingId) ?: return@bind
            missingId = R.id.market_place_card
            val marketPlaceCard = ViewBindings.findChildViewById<MaterialCardView>(view, missingId) ?: return@bind
            missingId = R.id.marketing_card
            val marketingCard = ViewBindings.findChildViewById<MarketingContentView>(view, missingId) ?: return@bind
            missingId = R.id.my_wallet
            ViewBindings.findChildViewById<MaterialTextView>(view, missingId) ?: return@bind
            missingId = R.id.rv_cards
            val rvCards = ViewBindings.findChildViewById<RecyclerView>(view, missingId) ?: return@bind
            missingId = R.id.rv_headlines
            val rvHeadlines = ViewBindings.findChildViewById<RecyclerView>(view, missingId) ?: return@bind
            missingId = R.id.start_guideline
            ViewBindings.findChildViewById<Guideline>(view, missingId) ?: return@bind
            // The layout root must be a SwipeRefreshLayout, otherwise this cast throws
            // ClassCastException.
            val root = view as SwipeRefreshLayout
            missingId = R.id.tv_cado_amount
            val tvCadoAmount = ViewBindings.findChildViewById<MaterialTextView>(view, missingId) ?: return@bind
            missingId = R.id.tv_cado_details
            ViewBindings.findChildViewById<MaterialTextView>(view, missingId) ?: return@bind
            missingId = R.id.tv_cado_error_retry
            ViewBindings.findChildViewById<MaterialTextView>(view, missingId) ?: return@bind
            missingId = R.id.tv_cado_error_subtitle
            val tvCadoErrorSubtitle = ViewBindings.findChildViewById<MaterialTextView>(view, missingId) ?: return@bind
            missingId = R.id.tv_cado_new
            ViewBindings.findChildViewById<MaterialTextView>(view, missingId) ?: return@bind
            missingId = R.id.tv_cado_title_1
            val tvCadoTitle1 = ViewBindings.findChildViewById<MaterialTextView>(view, missingId) ?: return@bind
            missingId = R.id.tv_cado_title_2
            ViewBindings.findChildViewById<MaterialTextView>(view, missingId) ?: return@bind
            missingId = R.id.tv_cado_warning
            val tvCadoWarning = ViewBindings.findChildViewById<MaterialTextView>(view, missingId) ?: return@bind
            missingId = R.id.tv_cado_warning_subtitle
            ViewBindings.findChildViewById<MaterialTextView>(view, missingId) ?: return@bind
            missingId = R.id.tv_cado_warning_title
            ViewBindings.findChildViewById<MaterialTextView>(view, missingId) ?: return@bind
            missingId = R.id.tv_cado_warning_transactions
            ViewBindings.findChildViewById<MaterialTextView>(view, missingId) ?: return@bind
            missingId = R.id.tv_marketplace
            val tvMarketplace = ViewBindings.findChildViewById<MaterialTextView>(view, missingId) ?: return@bind
            missingId = R.id.tv_marketplace_error_subtitle_1
            ViewBindings.findChildViewById<MaterialTextView>(view, missingId) ?: return@bind
            missingId = R.id.tv_marketplace_error_subtitle_2
            ViewBindings.findChildViewById<MaterialTextView>(view, missingId) ?: return@bind
            missingId = R.id.welcome_message
            val welcomeMessage = ViewBindings.findChildViewById<MaterialTextView>(view, missingId) ?: return@bind
            // The same SwipeRefreshLayout is passed in two argument positions.
            binding = DashboardBinding(
                root, btCadoSpend, cseDashboardTitle, cvCado,
                cvCadoWarning, cvJaltebex, gvCadoEnabled, gvCadoError, gvMarketplaceError,
                headlines, imMarketplace, ivCadoBackground, ivCadoIcon, marketPlace,
                marketPlaceCard, marketingCard, rvCards, rvHeadlines, root,
                tvCadoAmount, tvCadoErrorSubtitle, tvCadoTitle1, tvCadoWarning, tvMarketplace,
                welcomeMessage
            )
            // A non-local return from the inline run block: the function returns here, and the
            // code below runs only after some lookup has failed.
            return root
        }
        // getResourceName gives the "package:type/entry" form, so a missing cv_cado, for instance,
        // ends the message with the package name followed by ":id/cv_cado".
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    /**
     * Clears the binding first, so the user observer's binding null check skips any late delivery.
     * It then detaches and forgets every stored LiveData, so the next view starts with null
     * references and its observers are attached again.
     */
    override fun onDestroyView() {
        binding = null

        // Removes only the observers owned by this view's lifecycle owner; other owners keep
        // theirs.
        providerLiveData?.removeObservers(viewLifecycleOwner)
        providerLiveData = null

        cadoLiveData?.removeObservers(viewLifecycleOwner)
        cadoLiveData = null

        cesuLiveData?.removeObservers(viewLifecycleOwner)
        cesuLiveData = null

        marketplaceLiveData?.removeObservers(viewLifecycleOwner)
        marketplaceLiveData = null

        balanceLiveData?.removeObservers(viewLifecycleOwner)
        balanceLiveData = null

        // The observers' LiveData are observed again by the next view
        for (liveData in listOf(nitLiveData, apzLiveData, mobilityLiveData, cadoUrlLiveData, cesuUrlLiveData)) {
            liveData?.removeObservers(viewLifecycleOwner)
        }
        nitLiveData = null
        apzLiveData = null
        mobilityLiveData = null
        cadoUrlLiveData = null
        cesuUrlLiveData = null
        // Its empty observer is one shared instance, which a view that never reached DESTROYED would keep.
        sessionViewModel.equipmentsMediator.removeObservers(viewLifecycleOwner)

        // Called last, so viewLifecycleOwner is still usable by the removals above.
        super.onDestroyView()
    }

    /**
     * Always false for this screen.
     */
    val isTopLevelScreen: Boolean
        get() = false

    /**
     * Reloads the user on every resume, so returning to the dashboard refreshes the user-driven
     * views through UserObserver.
     */
    override fun onResume() {
        super.onResume()
        bimpliViewModel.loadUserId()
    }

    /**
     * notificationsViewModel comes from the base class; the other six entries are declared in this
     * class.
     */
    override fun getViewModels(): Array<ListViewModel<*>> {
        return arrayOf(
            mobilityViewModel,
            contributionsViewModel,
            sessionViewModel,
            notificationsViewModel,
            cesuViewModel,
            bimpliViewModel,
            telbetraViewModel
        )
    }

    /**
     * Reads the push key, attaches the headlines layout listener and creates the wallet card
     * adapter and its two-column grid.
     */
    override fun setupViews() {
        super.setupViews()

        val context = requireContext()

        // Read on every call, so a new intent extra is picked up when the views are set up again.
        pushKey = activity?.intent?.getStringExtra("push_key")

        val root = binding!!.root
        // A one-shot listener: once the root is measured, the headlines list gets its width.
        root.viewTreeObserver.addOnGlobalLayoutListener(HeadlinesLayoutListener(root, this, context))

        with(binding!!) {
            // The click lambda routes by card type; error cards trigger a reload of their source,
            // healthy cards trigger navigation or a refresh callback.
            cardsAdapter = WalletCardAdapter(context) { item ->
                when {
                    // A valid Cado card runs cadoRefreshCallback, which the Cado v1 observer sets;
                    // while it is null, the tap has no effect.
                    item is CadoCard -> {
                        if (item.isError) cadoViewModel.loadCards(null)
                        else cadoRefreshCallback?.invoke()
                    }

                    item is CesuCard -> {
                        if (item.isError) cesuViewModel.loadCesuCards()
                        else cesuRefreshCallback?.invoke()
                    }

                    item is MobilityCard -> {
                        when {
                            item.isError -> {
                                mobilityViewModel.refreshAccount(ProductId.MOB)
                            }

                            // A null hasMobilitySynchronized counts as not synchronized and falls
                            // through to the manufacturing-info screen.
                            item.hasMobilitySynchronized == true -> {
                                if (!hasMobilityOnboardShown()) {
                                    findNavController().navigate(R.id.action_mobility_on_boarding)
                                } else {
                                    findNavController().navigate(R.id.action_mobility_hub)
                                }
                            }

                            else -> {
                                // Reached for a healthy mobility card that is not synchronized,
                                // whether the flag is false or null.
                                findNavController().navigate(R.id.action_dashboard_to_e_card_manufacturing_info)
                            }
                        }
                    }

                    item is TelbetraCard -> {
                        when {
                            item.isError -> telbetraViewModel.loadEligibility()
                            // Order matters: an error card reloads eligibility even when it is
                            // unconfigured, and only a healthy unconfigured card opens the
                            // add-Telbetra web view.
                            !item.isConfigured -> findNavController().navigate(R.id.navigation_bimpli_add_telbetra_webview)
                            else -> findNavController().navigate(
                                if (!hasTelbetraOnboardShown()) R.id.action_telbetra_on_boarding else R.id.action_telbetra_hub
                            )
                        }
                    }

                    else -> {
                        // Any item that is not a Cado, CESU, mobility or Telbetra card, equipment
                        // cards included, opens the add-product screen.
                        findNavController().navigate(R.id.navigation_bimpli_add_product)
                    }
                }
            }

            this.rvCards.adapter = cardsAdapter
            // Two columns; the lookup reads the adapter's current items at layout time, so it
            // follows every submitted list.
            this.rvCards.layoutManager = GridLayoutManager(context, 2).apply {
                // The last card of an odd count takes the full row
                this.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        val adapter = cardsAdapter
                        // With 3 items, positions 0 and 1 take one column each and position 2
                        // takes both; with 4 items, every position takes one column.
                        return if (adapter.items.size % 2 == 0 || position != adapter.items.size - 1) 1 else 2
                    }
                }
            }
        }
    }

    override fun setupListeners() {
        super.setupListeners()

        val context = requireContext()

        // Any marketing emission, whatever its content, clears the marketplace error state.
        contributionsViewModel.marketingItem.observe(viewLifecycleOwner, Observer {
            setMarketplaceErrorState(false)
        })

        // An empty observer keeps the mediator active, so it keeps observing its sources;
        // onDestroyView removes it explicitly.
        sessionViewModel.equipmentsMediator.observe(viewLifecycleOwner, Observer { })

        // A null value, like any use case other than SingleProviderUseCase and Unknown, falls to
        // the else branch and shows the marketplace in its error state.
        sessionViewModel.marketplace.observe(viewLifecycleOwner, Observer { marketplaceUseCase ->
            when (marketplaceUseCase) {
                is MarketplaceUseCase.SingleProviderUseCase -> {
                    setMarketplaceVisible(true)
                    openProviderPage(marketplaceUseCase.provider, marketplaceUseCase.owner)
                }

                (MarketplaceUseCase.Unknown) -> {
                    // For Unknown, the error state is set only when hasToDisplayError is false,
                    // and the section's visibility is left unchanged.
                    if (!sessionViewModel.hasToDisplayError) {
                        setMarketplaceErrorState(true)
                    }
                }

                else -> {
                    setMarketplaceVisible(true)
                    setMarketplaceErrorState(true)
                }
            }
        })

        // Registered only under Cado v1; under v2, the cado info and error observers below drive
        // the Cado card instead.
        if (!isCadoV2Enabled) {
            sessionViewModel.cado.observe(viewLifecycleOwner, Observer { cado ->
                cado?.run {
                    // A valid Cado needs no error, a non-null amount and a non-null card number; a
                    // null cado value changes nothing.
                    val isGoodCado = !isError && amount != null && cardNumber != null
                    setCadoCardState(!isGoodCado)
                    if (isGoodCado) {
                        binding!!.tvCadoAmount.text = getString(R.string.amount_with_currency, amount!!.formatAmount())
                        // The refresh first disables the card, then reloads the Cados with
                        // isUpdate true.
                        cadoRefreshCallback = {
                            binding!!.cvCado.isEnabled = false
                            sessionViewModel.loadCados(isUpdate = true)
                        }
                    } else {
                        // An invalid Cado clears the amount, and the card switches to its error
                        // state through setCadoCardState.
                        binding!!.tvCadoAmount.text = ""
                    }
                }
            })
        }

        // A non-null CESU provider only arms the refresh callback here; NitProviderObserver,
        // attached once the user is known, observes the same LiveData for the rest.
        sessionViewModel.nitProvider.observe(viewLifecycleOwner, Observer { cesu ->
            cesu?.run {
                cesuRefreshCallback = {
                    sessionViewModel.loadCesu(isUpdate = true)
                }
            }
        })

        sessionViewModel.loadingEvent.observe(viewLifecycleOwner, Observer {
            // The shared dialog is shown for a token update only, as it is dismissed below only
            // for UPDATE_TOKEN; other request types just stop the refresh spinner.
            TokenUpdateObserver(context).invoke(it)
        })

        // UPDATE_TOKEN dismisses the shared dialog if it is still showing and clears it, so a
        // later token update starts without a stale dialog; any other request type only stops the
        // refresh spinner.
        sessionViewModel.successEvent.observe(viewLifecycleOwner, Observer { callbackType ->
            if (callbackType === RequestType.UPDATE_TOKEN) {
                if (DialogHolder.dialog?.isShowing == true) {
                    DialogHolder.dialog?.dismiss()
                }
                DialogHolder.dialog = null
            } else {
                binding!!.swipeRefreshLayout.isRefreshing = false
            }
        })

        // Errors are handled exactly like successes, so both the dialog and the spinner are
        // released whatever the outcome.
        sessionViewModel.errorEvent.observe(viewLifecycleOwner, Observer { callbackType ->
            if (callbackType === RequestType.UPDATE_TOKEN) {
                if (DialogHolder.dialog?.isShowing == true) {
                    DialogHolder.dialog?.dismiss()
                }
                DialogHolder.dialog = null
            } else {
                binding!!.swipeRefreshLayout.isRefreshing = false
            }
        })

        // An APZ error puts the Jaltebex balance view offline, a MOB error replaces the mobility
        // cards, and any other product id is ignored.
        mobilityViewModel.errorEvent.observe(viewLifecycleOwner, Observer { callbackType ->
            when (callbackType) {
                ProductId.APZ -> binding!!.cvJaltebex.showOfflineState()
                ProductId.MOB -> {
                    val adapter = cardsAdapter
                    // One MobilityCard built from fixed arguments takes the place of every
                    // existing mobility card.
                    val mobilityCards = listOf(MobilityCard(0.0f, null, null, null, true))
                    // Replaces the current mobility cards, dropping a trailing non-equipment item first
                    synchronized(adapter) {
                        // Works on a copy, so the adapter's list is only replaced by submitItems,
                        // and the lock keeps this update from interleaving with other blocks that
                        // lock the same adapter.
                        val cards = ArrayList<Any>()
                        cards.addAll(adapter.items)
                        // The last element is checked before the type filter, so a trailing
                        // mobility card or any other non-equipment item is dropped here; an empty
                        // list skips the step.
                        if (cards.isNotEmpty() && cards.last() !is EquipmentCard) {
                            cards.removeLast()
                        }
                        // Example: items [EquipmentCard E, MobilityCard M, X], where X is no
                        // EquipmentCard. X is dropped, M is removed and the new mobility card is
                        // added; the sorted list then goes through withPlaceholder.
                        cards.removeAll(adapter.items.filterIsInstance<MobilityCard>().toSet())
                        cards.addAll(mobilityCards)
                        // The whole list is submitted in one call, so the grid and its span lookup
                        // see the new list at once.
                        adapter.submitItems(
                            adapter.withPlaceholder(cards.sortedWith(EquipmentPriorityComparator()))
                        )
                    }
                }

                else -> {
                }
            }
        })

        if (isTelbetraEnabled) {
            // --- Telbetra
            telbetraViewModel.state.observe(viewLifecycleOwner, Observer { state ->
                when (state) {
                    // A configured Telbetra account adds no card here. The card appears once the
                    // wallet LiveData delivers.
                    TelbetraState.ELIGIBLE_CONFIGURED -> telbetraViewModel.loadWallet()
                    TelbetraState.ELIGIBLE_NOT_CONFIGURED -> {
                        val adapter = cardsAdapter
                        // An eligible but unconfigured user gets a Telbetra card with no balance.
                        // Tapping it opens the add-Telbetra web view.
                        val telbetraCards = listOf(TelbetraCard(null, false, null, false))
                        // Same replace pattern as the mobility error: a trailing non-equipment
                        // item is dropped, every Telbetra card is swapped for the unconfigured
                        // one, and the list is sorted and passed through withPlaceholder.
                        synchronized(adapter) {
                            val cards = ArrayList<Any>()
                            cards.addAll(adapter.items)
                            if (cards.isNotEmpty() && cards.last() !is EquipmentCard) {
                                cards.removeLast()
                            }
                            cards.removeAll(adapter.items.filterIsInstance<TelbetraCard>().toSet())
                            cards.addAll(telbetraCards)
                            adapter.submitItems(
                                adapter.withPlaceholder(cards.sortedWith(EquipmentPriorityComparator()))
                            )
                        }
                    }

                    else -> {
                        val adapter = cardsAdapter
                        synchronized(adapter) {
                            // For any other state, Telbetra cards are removed in place. The list is
                            // neither re-sorted nor passed through prepareCards, and the trailing
                            // item is kept.
                            val cards = adapter.items.toMutableList()
                            cards.removeAll { it is TelbetraCard }
                            adapter.submitItems(cards)
                        }
                    }
                }
            })

            // Each wallet value goes through the same replace pattern, so repeated emissions leave
            // exactly one Telbetra card.
            telbetraViewModel.wallet.observe(viewLifecycleOwner, Observer { wallet ->
                val adapter = cardsAdapter
                // A wallet value always replaces every existing Telbetra card with one built from
                // its balance and error.
                val telbetraCards = listOf(TelbetraCard(wallet.balance, true, wallet.error, false))
                synchronized(adapter) {
                    val cards = ArrayList<Any>()
                    cards.addAll(adapter.items)
                    if (cards.isNotEmpty() && cards.last() !is EquipmentCard) {
                        cards.removeLast()
                    }
                    cards.removeAll(adapter.items.filterIsInstance<TelbetraCard>().toSet())
                    cards.addAll(telbetraCards)
                    adapter.submitItems(
                        adapter.withPlaceholder(cards.sortedWith(EquipmentPriorityComparator()))
                    )
                }
            })

            // Only WALLET errors touch the cards; errors reported for any other section are
            // ignored by this observer.
            telbetraViewModel.errorEvent.observe(viewLifecycleOwner, Observer { section ->
                if (section == TelbetraViewModel.Section.WALLET) {
                    val adapter = cardsAdapter
                    // This error card is the one whose tap reloads eligibility in the adapter's
                    // click lambda.
                    val telbetraCards = listOf(TelbetraCard(null, false, null, true))
                    synchronized(adapter) {
                        val cards = ArrayList<Any>()
                        cards.addAll(adapter.items)
                        if (cards.isNotEmpty() && cards.last() !is EquipmentCard) {
                            cards.removeLast()
                        }
                        cards.removeAll(adapter.items.filterIsInstance<TelbetraCard>().toSet())
                        cards.addAll(telbetraCards)
                        adapter.submitItems(
                            adapter.withPlaceholder(cards.sortedWith(EquipmentPriorityComparator()))
                        )
                    }
                }
            })
        }

        if (isCadoV2Enabled) {
            // --- Cado v2
            cadoViewModel.cadoInfo.observe(viewLifecycleOwner, Observer {
                // The card is reset to its normal state before CadoInfoObserver handles the new
                // info, so a previous error display does not linger.
                setCadoCardState(false)
                CadoInfoObserver(this).invoke(it)
            })

            cadoViewModel.errorEvent.observe(viewLifecycleOwner, Observer {
                // Under v2, the Cado error state comes only from this event, and a tap on the card
                // then reloads the Cado info.
                setCadoCardState(true)
            })
        } else {
            // --- Cado v1
            cadoViewModel.cards.observe(viewLifecycleOwner, Observer {
                // Resets the Cado card to its normal state, then lets CadoCardsObserver handle the
                // new cards.
                setCadoCardState(false)
                CadoCardsObserver(this).invoke(it)
            })

            cadoViewModel.errorEvent.observe(viewLifecycleOwner, Observer {
                // Under v1, a Cado error only resets the adapter's Cado cards; the balance card's
                // error state comes from the sessionViewModel.cado observer.
                cardsAdapter.setCadoCards()
            })
        }

        // --- CESU
        cesuViewModel.cesuCards.observe(viewLifecycleOwner, Observer { card ->
            if (card != null) CesuItemObserver(this).invoke(card)
        })

        cesuViewModel.errorEvent.observe(viewLifecycleOwner, Observer {
            // The CESU error resets the adapter's CESU cards with no arguments; a null CESU value
            // changes nothing.
            cardsAdapter.setCesuCards()
        })

        bimpliViewModel.user.observe(viewLifecycleOwner, Observer { user ->
            // A user that arrives without a view does nothing.
            if (binding != null && user != null) {
                // Runs for every non-null user while the view exists, so each reload refreshes the
                // user-driven views again.
                UserObserver(this).invoke(user)
                // The CESU provider is looked at once the user, whose CESU profile it needs, is known
                if (nitLiveData == null) {
                    // Assigned in the same expression that attaches the observer, so a later user
                    // emission finds the field set and does not attach a second
                    // NitProviderObserver.
                    nitLiveData = sessionViewModel.nitProvider.also { it.observe(viewLifecycleOwner, Observer(NitProviderObserver(this))) }
                }
            }
        })

        bimpliViewModel.errorEvent.observe(viewLifecycleOwner, Observer {
            // Any user load error switches the Jaltebex balance view to its offline state.
            binding!!.cvJaltebex.showOfflineState()
        })

        // The providers' equipments decide the Cado, CESU and marketplace cards
        sessionViewModel.providerLiveData.observe(viewLifecycleOwner, Observer { CadoProviderObserver(this).invoke(it) })
        // The marketplace section is also driven by the marketplace use case observer; both update
        // the same views.
        sessionViewModel.marketplaceProvider.observe(viewLifecycleOwner, Observer(MarketplaceProviderObserver(this)))
        // This is the second observer on marketingItem; the first one only clears the marketplace
        // error state.
        contributionsViewModel.marketingItem.observe(viewLifecycleOwner, Observer(BimpliMarketingObserver(this)))
    }

    /** Loads the screen's content again: the notifications, the user and the providers. */
    private fun loadNotificationContent(forceRefresh: Boolean) {
        // Only a forced refresh reloads notifications; the user and equipment loads run on every
        // call.
        if (forceRefresh) notificationsViewModel.refresh()
        // The user reload also leads to the CESU provider being observed, if that has not happened
        // yet.
        bimpliViewModel.loadUserId()
        sessionViewModel.loadEquipments()
    }

    /**
     * Updates the stored card-novelty and PIN-onboarding flags from a card's renewal and shipping
     * status.
     */
    internal fun handleCardUpdate(card: Card) {
        // A manufacturing request due to renewal marks the card as new, a shipped card marks it as
        // not new, and a card with neither flag leaves the stored value unchanged.
        if (card.isManufacturingAskedDueToRenewal) {
            saveIsTheCardNew(true)
        } else if (card.isShipped) {
            saveIsTheCardNew(false)
        }
        // A null hasRenewalRequest counts as false; only a renewal request together with a new
        // card resets the PIN onboarding flag, so the onboarding can be shown again.
        if (card.hasRenewalRequest == true && hasANewCard()) {
            saveHasPinOnBoardingShown(false)
        }
    }

    // Appends "<value> <label>" after a separator and records the span of the label
    internal fun appendLabeledSegment(
        summary: CadoInfo,
        text: Ref.ObjectRef<String>,
        spans: ArrayList<Pair<Int, Int>>,
        valueResId: Int,
        labelResId: Int,
        value: Int? = null
    ) {
        // More than two entries in statusCountMap join the segments with commas; two or fewer use
        // the localized "and" word with spaces around it.
        val separator = if (summary.statusCountMap.size > 2) {
            ", "
        } else {
            " " + getString(R.string.and) + " "
        }
        // The first segment gets no separator, because the shared text is still empty.
        if (text.element.length > 0) {
            text.element = text.element + separator
        }
        // Example: if the value string renders as "3" and the label as "pending", an empty text
        // becomes "3 pending" and the span is (2, 9). A second call with a two-entry map and "and"
        // appends " and 1 done", giving the span (16, 20).
        text.element = text.element + getString(valueResId, value) + " "
        val start = text.element.length
        text.element = text.element + getString(labelResId)
        val end = text.element.length

        // Each span covers only the label: start is inclusive, end is exclusive, and both are
        // offsets into the shared text held by the Ref, which the caller reads after the calls.
        spans.add(Pair(start, end))
    }
}
