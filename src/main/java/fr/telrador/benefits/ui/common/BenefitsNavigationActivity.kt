/*
 * Hosts the app's main navigation screen: a navigation host with a bottom tab bar, a toolbar and a
 * hideable bottom sheet, which it hands to fragments through AlertsLayoutViews. onCreate builds
 * the view binding by hand, connects the NavController to the tab bar and action bar, takes over
 * back presses and follows intent extras to an initial destination. When the user is authorized,
 * resetAndLoadEquipment loads the provider equipment, and its first result starts the user, terms,
 * opinion and card observers. A remote-config flag read at construction picks the cards and spend
 * destination ids that the menu, top-level set, bar visibility and refresh all share. Screens such
 * as the push prompt are queued through NavigationQueue, whose last tag survives recreation.
 */
package fr.telrador.benefits.ui.common

import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.NotificationManagerCompat
import app.notification.NotificationsViewModel
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import androidx.viewbinding.ViewBindings
import cardmanagement.CardViewModel
import cgu.ServicesViewModel
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.navigation.NavigationBarView
import com.salesforce.marketingcloud.MarketingCloudSdk
import dialog.DialogHolder
import app.wallet.CadoViewModel
import app.wallet.ProviderEquipmentViewModel
import fr.telrador.benefits.R
import fr.telrador.benefits.common.model.equipment.ProviderId
import fr.telrador.benefits.common.remoteconfig.FeatureFlag
import fr.telrador.benefits.common.remoteconfig.RemoteConfigManager
import fr.telrador.benefits.databinding.LayoutBottomSheetBinding as RecipeItemBinding
import fr.telrador.benefits.databinding.ActivityBenefitsNavigationBinding as ToolbarBinding
import fr.telrador.benefits.ui.cgu.CguUpdateFragment
import app.ui.base.AlertsLayoutViews
import app.ui.base.BaseAuthenticationFragment
import app.ui.base.BaseFragment2 as BaseFragment
import app.ui.base.Refreshable
import fr.telrador.benefits.ui.common.tools.eraseCache
import logging.ErrorLogger
import marketing.MarketingCloudCallback
import app.benefits.navigation.NavigationQueue
import app.benefits.navigation.NavBlock
import app.benefits.navigation.PushNotificationNavigation
import app.benefits.navigation.UserObserver
import app.benefits.navigation.BenefitsMenuFragment
import android.app.Activity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import app.benefits.navigation.CguUpdateObserver
import app.benefits.navigation.OpinionObserver
import app.benefits.navigation.SecretQuestionNavigator
import app.opinion.OpinionViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import account.secret.SecretQuestionViewModel
import api.AuthStateStore
import lambda.UserIdViewModel

/**
 * Contains the bottom navigation bar, together with its container.
 */
class BenefitsNavigationActivity(
) : AppCompatActivity(),
    NavController.OnDestinationChangedListener,
    AlertsLayoutViews,
    NavigationBarView.OnItemSelectedListener,
    Refreshable {
    /**
     * Assigned in onCreate; the AlertsLayoutViews getters below read it, so calling them earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ToolbarBinding

    /**
     * Koin view models scoped to this activity, each created lazily on first access and kept
     * across configuration changes.
     */
    private val cguViewModel: ServicesViewModel by viewModel()
    private val benefitsViewModel: UserIdViewModel by viewModel()
    private val equipmentViewModel: ProviderEquipmentViewModel by viewModel()
    private val secretQuestionViewModel: SecretQuestionViewModel by viewModel()
    val cardViewModel: CardViewModel by viewModel()
    /**
     * Holds lastNavTag, restored in onCreate and saved in onSaveInstanceState, and the queue used
     * by notificationsRequestLauncher.
     */
    val navViewModel: NavigationQueue by viewModel()
    val opinionViewModel: OpinionViewModel by viewModel()
    private val providersViewModel: CadoViewModel by viewModel()
    private val notificationsViewModel: NotificationsViewModel by viewModel()
    /**
     * Set in onCreate from the NavHostFragment; outside callers can check
     * isNavControllerInitialized before using it.
     */
    lateinit var navController: NavController
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>

    /**
     * Fixed at construction by the init block; used as a menu item id, a top-level destination, a
     * bar-visible destination and the secret question target.
     */
    private val cardsDestinationId: Int

    private val spendDestinationId: Int

    /**
     * Runs when the activity is constructed, before onCreate, so both ids are final before any
     * view exists. With WIP_CADO_V2 on, the tabs point to navigation_card_manager_v2 and
     * navigation_spend_v2.
     */
    init {
        val remoteConfigManager: RemoteConfigManager by inject()
        if (remoteConfigManager.isEnabled(FeatureFlag.WIP_CADO_V2)) {
            cardsDestinationId = R.id.navigation_card_manager_v2
            spendDestinationId = R.id.navigation_spend_v2
        } else {
            cardsDestinationId = R.id.navigation_card_manager
            spendDestinationId = R.id.navigation_spend_cards_list
        }
    }

    /**
     * Passes whether the system allows this app's notifications, unlike subscribe below, which
     * always passes true.
     */
    private fun initMarketingCloud(caller: BenefitsNavigationActivity, str: String) {
        val enabled = NotificationManagerCompat.from(caller).areNotificationsEnabled()
        ErrorLogger.log("MarketingCloud settings is Enabled : $enabled")
        MarketingCloudSdk.requestSdk(MarketingCloudCallback(enabled, caller, str))
    }

    /**
     * Called from the equipment observer in resetAndLoadEquipment, once per equipment result;
     * every call attaches a new set of observers to these view models.
     */
    private fun observeViewModels() {
        benefitsViewModel.apply {
            loadUserId()
            val userObserver = UserObserver(this@BenefitsNavigationActivity)
            // A null user stops here; a user without a subscriberId still reaches UserObserver but
            // is not registered with Marketing Cloud.
            user.observe(this@BenefitsNavigationActivity, {
                userObserver(it ?: return@observe)
                initMarketingCloud(this@BenefitsNavigationActivity, it.subscriberId ?: return@observe)
            })
        }

        // Logging only: prints the type of each accepted service.
        cguViewModel.servicesLiveData.observe(this@BenefitsNavigationActivity, {
            ErrorLogger.log("loadCompanies>>> accepted cgu ${it.map { theme -> theme.type }}")

        })
        // Terms to accept again queue the terms' update screen.
        val cguUpdateObserver = CguUpdateObserver(this@BenefitsNavigationActivity)
        cguViewModel.cguToUpdate.observe(this@BenefitsNavigationActivity) { cguUpdateObserver(it) }

        opinionViewModel.run {
            checkOpinion()

            // A true value queues the opinion request.
            val opinionObserver = OpinionObserver(this@BenefitsNavigationActivity)
            showForm.observe(this@BenefitsNavigationActivity) { opinionObserver(it) }
        }

        cardViewModel.loadFirstCard()

    }

    /**
     * Clears the cache before reloading, so the equipment list is fetched afresh. Public, so it
     * may be called again after onCreate.
     */
    fun resetAndLoadEquipment() {
        eraseCache()
        equipmentViewModel.apply {
            loadEquipments()

            // The observer removes all of this activity's observers from equipmentsMediator on its
            // first value, so each call reacts to a single list.
            equipmentsMediator.observe(this@BenefitsNavigationActivity, {
                equipmentsMediator.removeObservers(this@BenefitsNavigationActivity)
                // Provider ids are compared against the ProviderId enum names, so a provider must
                // carry exactly TC, LPC or GUEST_CLUB.
                val firstTcApi = it.firstOrNull { provider -> provider.id == ProviderId.TC.name }
                val firstLpcApi = it.firstOrNull { provider -> provider.id == ProviderId.LPC.name }
                val firstGCApi = it.firstOrNull { provider -> provider.id == ProviderId.GUEST_CLUB.name }
                // Cards are loaded only when there are exactly three providers and TC, LPC and
                // GUEST_CLUB are each present. observeViewModels() runs for every list,
                // including an empty one.
                if (it.size == 3 && firstLpcApi != null
                    && firstTcApi != null && firstGCApi != null
                ) {
                    providersViewModel.loadCards(firstTcApi)
                    // Each emitted card list loads its first card; an empty list only logs a count
                    // of 0.
                    providersViewModel.cards.observe(this@BenefitsNavigationActivity,{
                        it.cards.firstOrNull()?.let { card -> providersViewModel.loadCard(card) }
                        ErrorLogger.log("customCards>>> loadCard cards ${it.cards.size}")
                    })
                }
                observeViewModels()

            })

            // The empty observer only keeps providerLiveData3 active while this activity's
            // lifecycle is active.
            providerLiveData3.observe(this@BenefitsNavigationActivity, { })

        }
    }

    /**
     * Replaces the listener set by setupWithNavController; NavigationUI navigates to the
     * destination whose id equals the item id, which is why the added tabs use destination ids.
     */
    override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
        return NavigationUI.onNavDestinationSelected(menuItem, navController)
    }

    /**
     * Shows the bottom bar only on the tab destinations, e.g. navigation_news gives VISIBLE and
     * navigation_offline gives GONE.
     */
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        binding.bottomNavigationView.visibility =
            getNavHostVisibility(destination)
    }

    /**
     * Setting selectedItemId runs onNavigationItemSelected, so refreshing navigates to the spend
     * tab.
     */
    override fun refresh() {
        binding.bottomNavigationView.selectedItemId = spendDestinationId
    }


    override val toolbar: MaterialToolbar
        get() = binding.toolbar

    override val contentLayout: ConstraintLayout
        get() = binding.bottomSheet.root

    override val coordinatorLayout: CoordinatorLayout
        get() = binding.coordinatorLayout

    override val frameContainer: FrameLayout
        get() = binding.bottomSheet.bottomSheetContentLayout

    /**
     * Returns the same view as toolbar.
     */
    override val secondToolbar: MaterialToolbar
        get() = binding.toolbar

    override val bottomNavigation: BottomNavigationView
        get() = binding.bottomNavigationView

    /**
     * The boolean lists the same five destinations as the AppBarConfiguration in onCreate; the two
     * sets should change together.
     */
    private fun getNavHostVisibility(destination: NavDestination): Int {
        val destinations = when (destination.id) {
            R.id.navigation_dashboard,
            R.id.navigation_news,
            cardsDestinationId,
            spendDestinationId,
            R.id.navigation_my_services
            -> true
            else -> false
        }

        return if (destinations) View.VISIBLE else View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent and bound by hand; each required child is looked up and a
        // missing one throws a NullPointerException naming its resource.
        binding = layoutInflater.inflate(R.layout.activity_benefits_navigation, null, false)
            .run {
                ToolbarBinding(
                    this as ConstraintLayout,
                    ViewBindings.findChildViewById<BottomNavigationView>(this, R.id.bottom_navigation_view)
                        ?: throw NullPointerException(
                            "Missing required view with ID: " +
                                resources.getResourceName(R.id.bottom_navigation_view)
                        ),
                    (ViewBindings.findChildViewById<View>(this, R.id.bottom_sheet)
                        ?: throw NullPointerException(
                            "Missing required view with ID: " + resources.getResourceName(R.id.bottom_sheet)
                        )).run {
                        // The sheet's root is passed both as the binding root and as its own view
                        // field.
                        RecipeItemBinding(
                            this as ConstraintLayout,
                            ViewBindings.findChildViewById<FrameLayout>(this, R.id.bottomSheetContentLayout)
                                ?: throw NullPointerException(
                                    "Missing required view with ID: " +
                                        resources.getResourceName(R.id.bottomSheetContentLayout)
                                ),
                            this,
                            ViewBindings.findChildViewById<ImageButton>(this, R.id.imageViewCloseBottomSheet)
                                ?: throw NullPointerException(
                                    "Missing required view with ID: " +
                                        resources.getResourceName(R.id.imageViewCloseBottomSheet)
                                ),
                            ViewBindings.findChildViewById<View>(this, R.id.imageViewDragBottomSheet)
                                ?: throw NullPointerException(
                                    "Missing required view with ID: " +
                                        resources.getResourceName(R.id.imageViewDragBottomSheet)
                                ),
                        )
                    },
                    this,
                    ViewBindings.findChildViewById<CoordinatorLayout>(this, R.id.coordinator_layout)
                        ?: throw NullPointerException(
                            "Missing required view with ID: " + resources.getResourceName(R.id.coordinator_layout)
                        ),
                    ViewBindings.findChildViewById<FragmentContainerView>(this, R.id.nav_host_fragment)
                        ?: throw NullPointerException(
                            "Missing required view with ID: " + resources.getResourceName(R.id.nav_host_fragment)
                        ),
                    ViewBindings.findChildViewById<MaterialToolbar>(this, R.id.toolbar)
                        ?: throw NullPointerException(
                            "Missing required view with ID: " + resources.getResourceName(R.id.toolbar)
                        ),
                )
            }

        setContentView(binding.root)

        // Null on first launch, so lastNavTag keeps its view model value; after the process is
        // recreated the saved tag is put back.
        savedInstanceState?.apply {
            navViewModel.lastNavTag = getString("LAST_NAV_TAG")
        }

        // The callback is always enabled, so the default back action never runs; the activity
        // finishes only when the back stack cannot be popped.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {

                    // If we're on the offline destination of the navController, go back two steps
                    when (navController.currentDestination?.id) {
                        // Two navigateUp calls leave the offline destination and also the screen
                        // beneath it.
                        R.id.navigation_offline -> {
                            navController.navigateUp()
                            navController.navigateUp()
                        }
                        else ->
                            when (getCurrentFragment()) {
                                is BaseFragment -> (getCurrentFragment() as BaseFragment).navigateBack()
                                else -> if (!navController.popBackStack()) {
                                    this@BenefitsNavigationActivity.finish()
                                }
                            }
                    }
                }
            })

        // BottomSheetBehavior.from throws IllegalArgumentException unless the sheet is a
        // CoordinatorLayout child with a bottom sheet behavior.
        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheet.root)

        setSupportActionBar(binding.toolbar)
        // Hides the Up arrow regardless of the destination.
        supportActionBar?.setDisplayHomeAsUpEnabled(false)

        // Initialize the navController
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

        navController = navHostFragment.navController
        // These destinations are top-level, so the action bar shows no Up arrow on them.
        val appBarConfiguration = AppBarConfiguration(
            setOf(

                R.id.navigation_dashboard,
                R.id.navigation_news,
                cardsDestinationId,
                spendDestinationId,
                R.id.navigation_my_services
            )
        )

        setupActionBarWithNavController(
            navController,
            appBarConfiguration
        )

        // The two tabs whose ids depend on the flag are added in code; orders 2 and 3 place them
        // among the other menu items.
        binding.bottomNavigationView.menu.run {
            add(
                0,
                cardsDestinationId,
                2,
                getString(R.string.tab_item_cards)
            ).setIcon(
                R.drawable.ic_card
            )
            add(
                0,
                spendDestinationId,
                3,
                getString(R.string.tab_item_merchants)
            ).setIcon(
                R.drawable.ic_location
            )
        }

        binding.bottomNavigationView.setupWithNavController(navController)
        // Reselecting the current tab does nothing, rather than returning to the tab's start.
        binding.bottomNavigationView.setOnItemReselectedListener { }

        // Must follow setupWithNavController, which installs its own listener that this call
        // replaces.
        binding.bottomNavigationView.setOnItemSelectedListener(this)

        // The NavController calls the new listener at once with the current destination, so the
        // bar's visibility is set immediately.
        navController.addOnDestinationChangedListener(this)

        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        // The sheet starts hidden; its close button hides it again.
        bottomSheetBehavior.isHideable = true

        binding.bottomSheet.imageViewCloseBottomSheet.setOnClickListener {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        }

        // This runs only when the intent carries "secretquestionapi". The secret is fetched only
        // if no value is loaded yet; every emitted value navigates to the cards destination, and a
        // login (a user with no secret question) then opens the secret question's page.
        if (intent.hasExtra("secretquestionapi"))
            secretQuestionViewModel.run {
                if (loginLiveData.value == null) loadUserSecret()
                loginLiveData.observe(this@BenefitsNavigationActivity) {
                    navController.navigate(cardsDestinationId)
                    SecretQuestionNavigator(this@BenefitsNavigationActivity)(it)
                }
            }

        // Reset the cache and load the provider equipment list
        if (AuthStateStore.getInstance(this).getState().isAuthorized)
            resetAndLoadEquipment()

        // The notifications' badge counts the unread ones from the start.
        notificationsViewModel.refresh()

        // A user without a card who asks for one: the Bimpli card's page of the site
        equipmentViewModel.preorderCardEvent.observe(this) {
            navController.navigate(R.id.navigation_bimpli_add_bimpli_webview)
        }

        // Navigating by a deep link that no destination matches throws IllegalArgumentException.
        intent.getStringExtra("start_destination_deeplink")?.run {
            navController.navigate(Uri.parse(this))
        }

        // 0 is the default when the extra is absent; if both extras are present, this destination
        // is opened after the deep link one.
        intent.getIntExtra("navigation_id", 0).run {
            if (this != 0) navController.navigate(this, null, null)
        }


        navViewModel.run {
            // The empty observer only keeps busyState active for this lifecycle.
            busyState.observe(this@BenefitsNavigationActivity, { })
        }


    }

    /**
     * The shared dialog is dismissed before super.onDestroy and the reference cleared, so no shown
     * dialog outlives this activity's window.
     */
    override fun onDestroy() {
        if (DialogHolder.dialog?.isShowing == true) {
            DialogHolder.dialog?.dismiss()
        }
        DialogHolder.dialog = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        val currentFragment = getCurrentFragment()

        // Terms validation is reloaded on resume only for an authorized user on an authentication
        // screen other than the terms update screen itself; a new result reaches
        // cguUpdateObserver.
        val enabled = AuthStateStore.getInstance(this).getState().isAuthorized
        if (enabled && currentFragment is BaseAuthenticationFragment && currentFragment !is CguUpdateFragment) {
            cguViewModel.loadCguValidation()
        }
    }

    /**
     * Stored under the same key that onCreate reads back.
     */
    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)
        savedInstanceState.putString(
            "LAST_NAV_TAG",
            navViewModel.lastNavTag
        )
    }

    override fun onSupportNavigateUp(): Boolean {
        // Falls back to the activity's default when the NavController has nowhere to go up.
        return navController.navigateUp() || super.onSupportNavigateUp()
    }

    /**
     * Returns null before the host has shown a destination, and the cast fails if
     * nav_host_fragment is not a NavHostFragment.
     */
    fun getCurrentFragment(): Fragment? {
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return navHostFragment.childFragmentManager.primaryNavigationFragment
    }

    companion object {
        const val INITIAL_STATE = 0

        /** Registers the user's subscriber id with the Marketing Cloud SDK and turns push on. */
        fun subscribe(activity: Activity, subscriberId: String) =
            MarketingCloudSdk.requestSdk(MarketingCloudCallback(true, activity, subscriberId))

    }

    /**
     * Lets callers avoid UninitializedPropertyAccessException before onCreate has set
     * navController.
     */
    fun isNavControllerInitialized() = ::navController.isInitialized

    /** The cards tab's fragment, when it is the one shown. */
    val cardMenuFragment: BenefitsMenuFragment? get() = getCurrentFragment() as? BenefitsMenuFragment

    /** Asks the user for push notifications: the push sheet, queued, asks for the permission. */
    var notificationsRequestLauncher: ActivityResultLauncher<String>? = object : ActivityResultLauncher<String>() {
        // Ignores the input and options: launching only enqueues the push navigation under
        // PUSH_NOTIFICATION_NAV_TAG.
        override fun launch(input: String, options: ActivityOptionsCompat?) =
            navViewModel.enqueue("PUSH_NOTIFICATION_NAV_TAG", NavBlock(1, PushNotificationNavigation(this@BenefitsNavigationActivity)))
        override fun unregister() {}
        override fun getContract() = ActivityResultContracts.RequestPermission()
    }
}
