/*
 * Shows up to three provider cards (cado, comiteo, guest club) and an empty view when none of them
 * applies. The navigation args pick between the orders screen and the product history screen. A
 * remote config flag, read once at construction, decides whether the cado card is driven by the
 * provider equipment model or by the cado wallet model. setupActionBar builds the ApiCallsStates
 * tracker, then the observers added in setupListeners call handlers that show cards, store a
 * loader for the card's click listener and mark their call as answered. The tracker must exist
 * before any handler runs, since each handler dereferences it with !!, and onDestroyView drops the
 * binding and every loader.
 */
package fr.telrador.benefits.ui.profile.providers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.LiveData
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import apicalls.ApiCallsStates
import app.ui.base.BaseAuthenticationFragment
import app.ui.base.ListViewModel
import app.ui.cado.CadoWalletViewModel
import fr.telrador.benefits.databinding.FragmentProvidersBinding
import dialog.DialogHolder
import codec.ProviderLookup
import equipment.EquipmentTools
import fr.telrador.benefits.common.model.equipment.ProviderId
import fr.telrador.benefits.R
import fr.telrador.benefits.common.model.equipment.EquipmentId
import fr.telrador.benefits.common.model.equipment.Provider
import fr.telrador.benefits.common.remoteconfig.FeatureFlag
import fr.telrador.benefits.common.remoteconfig.RemoteConfigManager
import fr.telrador.benefits.ui.common.tools.eraseCache
import fr.telrador.benefits.ui.common.tools.setOnRefreshListenerAndEraseCache
import fr.telrador.benefits.ui.common.view.EmptyViewList
import fr.telrador.benefits.ui.common.view.ServiceView
import logging.ErrorLogger
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import profile.providers.orders.GuestClubLoader
import profile.providers.orders.IntensiteamLoader
import profile.providers.orders.OrdersLoader
import profile.providers.orders.ProvidersFragmentArgs
import providers.ProvidersFragmentDirections
import app.wallet.ProviderEquipmentViewModel

/**
 * Lists the service providers available to the user.
 */
class ProvidersFragment : BaseAuthenticationFragment() {

    /**
     * The args' ordersScreen flag picks the subtitles and the empty message, and decides whether
     * the guest club call is observed and tracked at all.
     */
    val bimpliViewModel by navArgs<ProvidersFragmentArgs>()
    val providersViewModel: ProviderEquipmentViewModel by activityViewModel()
    var titleLiveData: LiveData<String>? = null
    var subtitleLiveData: LiveData<String>? = null
    var summaryLiveData: LiveData<String>? = null
    private var guestClubFlow: GuestClubLoader? = null
    var cadoFlow: OrdersLoader? = null
    private var intensiteamFlow: IntensiteamLoader? = null
    private var wsLoadTracker: ApiCallsStates? = null
    private val cadoViewModel: CadoWalletViewModel by activityViewModel()
    /**
     * Evaluated once when the fragment instance is created, so a remote change only applies to a
     * new instance; it switches cado between the equipment path and the wallet path.
     */
    private val isWipCadoV2Enabled =
        inject<RemoteConfigManager>().value.isEnabled(FeatureFlag.WIP_CADO_V2)

    /**
     * Assigned in onCreateView and nulled in onDestroyView; every binding!! in this class assumes
     * it runs between those two calls.
     */
    private var binding: FragmentProvidersBinding? = null

    override fun bindViews() {
        binding!!.let { binding ->
            binding.swipeRefreshLayout.setOnRefreshListenerAndEraseCache {
                // Reloading equipments makes the equipment observers call the provider handlers
                // again; wallets are reloaded only under the flag, matching the cado path that is
                // observed.
                providersViewModel.loadEquipments()
                if (isWipCadoV2Enabled) {
                    cadoViewModel.loadWallets()
                }
            }

            // The loaders are nullable, so tapping a card before its handler stored a loader, or
            // after one was cleared, does nothing.
            binding.guestClub.setOnClickListener {
                guestClubFlow?.invoke()
            }

            // Under CADO V2, handleCadoProductHistory installs the cado click listener instead, so
            // it is not set here; the orders and the product history both open the provider's page.
            if (!isWipCadoV2Enabled) {
                binding.cado.setOnClickListener {
                    cadoFlow?.invoke()
                }
            }

            binding.comiteo.setOnClickListener {
                intensiteamFlow?.invoke()
            }

            // Under the flag this starts the first wallet load, whose result reaches
            // handleCadoProductHistory through the wallets observer.
            if (isWipCadoV2Enabled) {
                cadoViewModel.loadWallets()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // No parent is passed and nothing is attached here; the returned root is added to the
        // container by the fragment system.
        val view = inflater.inflate(R.layout.fragment_providers, null, false)
        // id is moved to each view's ID just before its lookup, so a null lookup leaves id on the
        // first missing view; a layout without comiteo, for example, leaves id at R.id.comiteo and
        // the exception names that resource.
        var id = R.id.cado
        view.findViewById<ServiceView>(id)?.let { cado ->
            id = R.id.comiteo
            view.findViewById<ServiceView>(id)?.let { comiteo ->
                id = R.id.empty_view
                view.findViewById<EmptyViewList>(id)?.let { emptyView ->
                    id = R.id.guest_club
                    view.findViewById<ServiceView>(id)?.let { guestClub ->
                        binding =
                            FragmentProvidersBinding(
                                view as SwipeRefreshLayout,
                                cado,
                                comiteo,
                                emptyView,
                                guestClub,
                                view
                            )
                        return binding!!.root
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        // Each loader is built with this fragment, so loaders are cleared together with the
        // binding; on a new view, taps do nothing until the handlers run again.
        binding = null
        titleLiveData = null
        subtitleLiveData = null
        summaryLiveData = null
        guestClubFlow = null
        cadoFlow = null
        intensiteamFlow = null
        super.onDestroyView()
    }

    /**
     * Sets the service subtitles, the empty screen message and the tracker of pending service calls.
     */
    override fun setupActionBar() {
        super.setupActionBar()
        // The chosen format takes the service's display name as its argument for the cado and
        // comiteo subtitles below.
        val subtitleFormat =
            getString(
                if (bimpliViewModel.ordersScreen) {
                    R.string.bimpli_service_subtitle_format
                } else {
                    R.string.bimpli_service_subtitle_product_history_format
                }
            )

        binding!!.let { binding ->
            val wsStates = HashMap<String, Boolean>()
            wsStates["CADO_WS"] = false
            wsStates["INTENSITEAM_WS"] = false
            if (bimpliViewModel.ordersScreen) {
                wsStates["GUEST_CLUB_WS"] = false
            }
            // Once every tracked call has answered, the empty view shows only if no service is visible
            wsLoadTracker = ApiCallsStates(wsStates) {
                if (wsLoadTracker!!.isReady(true)) {
                    binding.emptyView.visibility =
                        if (this.binding!!.cado.isVisible || this.binding!!.comiteo.isVisible || this.binding!!.guestClub.isVisible) {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }
                }
            }

            binding.cado.setSubtitle(String.format(
                subtitleFormat,
                getString(R.string.cado)
            ))
            binding.comiteo.setSubtitle(String.format(
                subtitleFormat,
                getString(R.string.comiteo_title)
            ))
            // Guest club gets its own pattern and only on the orders screen; elsewhere its
            // subtitle is left as the layout defines it.
            if (bimpliViewModel.ordersScreen) {
                val pattern = getString(R.string.bimpli_my_orders_good_plans_subtitle)
                binding.guestClub.setSubtitle(String.format(
                    pattern,
                    getString(R.string.good_plans)
                ))
                binding.emptyView.messageView.text = getString(R.string.bimpli_my_orders_empty_screen_message)
            } else {
                binding.emptyView.messageView.text = getString(R.string.bimpli_products_history_empty_screen_message)
            }
        }
    }

    override fun setupListeners() {
        super.setupListeners()

        // Captured once for the token dialog; requireContext throws if the fragment is not
        // attached when listeners are set up.
        val activity = requireContext()

        providersViewModel.run {
            if (bimpliViewModel.ordersScreen) {
                providerLiveData5.observe(viewLifecycleOwner, this@ProvidersFragment::handleGuestClubProvider)
            }

            // Only one cado source is observed: providerLiveData through handleCadoProvider
            // without the flag, wallets through handleCadoProductHistory with it.
            if (!isWipCadoV2Enabled) {
                providerLiveData.observe(viewLifecycleOwner, this@ProvidersFragment::handleCadoProvider)
            }
            loadingEvent.observe(viewLifecycleOwner) {
                // A token update shows a blocking dialog through DialogHolder, while every other
                // request type drives the swipe spinner.
                if (it == ProviderEquipmentViewModel.RequestType.UPDATE_TOKEN) {
                    DialogHolder.show(activity)
                } else {
                    binding!!.swipeRefreshLayout.isRefreshing = true
                }
            }
            successEvent.observe(viewLifecycleOwner) {
                if (it == ProviderEquipmentViewModel.RequestType.UPDATE_TOKEN) {
                    // The dialog is dismissed only if still showing, and the shared reference is
                    // cleared either way; the error branch below does the same.
                    if (DialogHolder.dialog?.isShowing == true) {
                        DialogHolder.dialog?.dismiss()
                    }
                    DialogHolder.dialog = null
                } else {
                    binding!!.swipeRefreshLayout.isRefreshing = false
                }
            }
            errorEvent.observe(viewLifecycleOwner) {
                if (it == ProviderEquipmentViewModel.RequestType.UPDATE_TOKEN) {
                    if (DialogHolder.dialog?.isShowing == true) {
                        DialogHolder.dialog?.dismiss()
                    }
                    DialogHolder.dialog = null
                } else {
                    binding!!.swipeRefreshLayout.isRefreshing = false
                }
            }
            // Comiteo is observed on both screens and in both flag states, matching
            // INTENSITEAM_WS, which is always tracked.
            providerLiveData4.observe(viewLifecycleOwner, this@ProvidersFragment::handleIntensiteamMarketplaceProvider)
            if (isWipCadoV2Enabled) {
                cadoViewModel.run {
                    wallets.observe(viewLifecycleOwner, this@ProvidersFragment::handleCadoProductHistory)
                    hasItems.observe(viewLifecycleOwner) {
                        binding!!.swipeRefreshLayout.isRefreshing = it
                    }
                    loadingEvent.observe(viewLifecycleOwner) {
                        if (it == CadoWalletViewModel.Action.LOAD_WALLETS) {
                            requireContext().eraseCache()
                        }
                    }
                    successEvent.observe(viewLifecycleOwner) {
                        if (it == CadoWalletViewModel.Action.LOAD_WALLETS) {
                            // CADO_WS is also marked here on a successful wallet load, besides the
                            // mark in handleCadoProductHistory.
                            wsLoadTracker!!.markLoaded("CADO_WS", true)
                        }
                    }
                }
            }
        }
    }

    /**
     * No provider, no guest club equipment and equipment without a url each log and clear
     * guestClubFlow; only a url shows the card and stores a loader. markLoaded runs after every
     * outcome, so the tracker gets an answer even when the card stays hidden.
     */
    private fun handleGuestClubProvider(provider: Provider?) {
        if (provider != null) {
            ProviderLookup.findEquipmentById(provider, EquipmentId.GUEST_CLUB)?.let { equipment ->
                equipment.url?.let { url ->
                    binding!!.guestClub.isVisible = true
                    guestClubFlow = GuestClubLoader(this, provider, url)
                } ?: run {
                    ErrorLogger.log("guest club equipment has no url")
                    guestClubFlow = null
                }
            } ?: run {
                ErrorLogger.log("User has no guest club equipment")
                guestClubFlow = null
            }
        } else {
            ErrorLogger.log("User has no guest club provider")
            guestClubFlow = null
        }

        wsLoadTracker!!.markLoaded("GUEST_CLUB_WS", true)
    }

    private fun handleCadoProvider(provider: Provider?) {
        if (provider != null) {
            // Same shape as the guest club handler, but the equipment is found by EquipmentTools
            // and the loader is an OrdersLoader.
            EquipmentTools.findCadoEquipment(provider)?.let { equipment ->
                equipment.url?.let { url ->
                    binding!!.cado.isVisible = true
                    cadoFlow = OrdersLoader(this, provider, url)
                } ?: run {
                    ErrorLogger.log("cado equipment has no url")
                    cadoFlow = null
                }
            } ?: run {
                ErrorLogger.log("User has no cado equipment")
                cadoFlow = null
            }
        } else {
            ErrorLogger.log("User has no cado provider")
            cadoFlow = null
        }
        wsLoadTracker!!.markLoaded("CADO_WS", true)
    }

    private fun handleIntensiteamMarketplaceProvider(provider: Provider?) {
        // The `provider!!` below holds: only a provider that is there is Comiteo.
        if (provider?.providerId == ProviderId.COMITEO) {
            // A Comiteo provider whose url lookup yields null still marks INTENSITEAM_WS as
            // loaded, with the loader left null.
            ProviderLookup.findComiteoUrl(provider!!)?.let { url ->
                binding!!.comiteo.isVisible = true
                intensiteamFlow = IntensiteamLoader(this, provider, url)
            } ?: run {
                ErrorLogger.log("intensiteam equipment has no url")
                intensiteamFlow = null
            }
        } else {
            ErrorLogger.log("User has no intensiteam equipment")
            intensiteamFlow = null
        }
        wsLoadTracker!!.markLoaded("INTENSITEAM_WS", true)
    }

    /**
     * Only the list's emptiness is read, never its elements. A non-empty list shows the card and
     * makes a tap navigate to the cado activation screen; an empty list hides the card, unlike the
     * provider handlers, which only ever show cards.
     */
    private fun handleCadoProductHistory(wallets: List<*>) {
        binding!!.cado.run {
            if (wallets.isNotEmpty()) {
                isVisible = true
                setOnClickListener {
                    findNavController().navigate(
                        ProvidersFragmentDirections.actionProductsFragmentToCadoActivationFragment()
                    )
                }
            } else {
                isVisible = false
            }
        }
        wsLoadTracker!!.markLoaded("CADO_WS", true)
    }

    /**
     * Both view models are returned whatever the flag's state.
     */
    override fun getViewModels(): Array<out ListViewModel<*>> =
        arrayOf(providersViewModel, cadoViewModel)

    companion object {
        const val DEFAULT_CODE = 0
    }
}
