/*
 * Shows the profile screen: rows that each open another screen, a version label, and a product
 * history row. That row's visibility depends on a remote feature flag and, when the flag is off,
 * on provider data from a view model shared with the activity. The view binding exists only
 * between onCreateView and onDestroyView, so the overridden setup hooks can touch views only while
 * a view is present. When the flag is off, provider updates flow from the shared view model's
 * LiveData into handleCadoProvider, which shows or hides the row and logs whatever piece is
 * missing.
 */
package fr.telrador.benefits.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import app.ui.base.BaseAuthenticationFragment
import app.ui.base.ListViewModel
import fr.telrador.benefits.databinding.FragmentProfileBinding as ProfileBinding
import equipment.EquipmentTools
import fr.telrador.benefits.common.model.equipment.Provider
import fr.telrador.benefits.common.remoteconfig.FeatureFlag
import fr.telrador.benefits.common.remoteconfig.RemoteConfigManager
import fr.telrador.benefits.ui.common.tools.getHomeAsUpIndicatorId
import fr.telrador.benefits.ui.common.tools.navigateToOfflineIfNeeded
import logging.ErrorLogger
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import profile.providers.orders.ProvidersFragmentArgs
import fr.telrador.benefits.R
import fr.telrador.benefits.ui.common.tools.navigateToFaq
import app.wallet.ProviderEquipmentViewModel

class ProfileFragment : BaseAuthenticationFragment() {
    private val viewModel: ProviderEquipmentViewModel by sharedViewModel()
    private val remoteConfig: RemoteConfigManager by inject()
    /**
     * Read once when the fragment is constructed, so a flag change during this instance's life is
     * not picked up; reading it here also resolves the injected remoteConfig at construction time.
     */
    private val isCadoV2Enabled = remoteConfig.isEnabled(FeatureFlag.WIP_CADO_V2)
    private var mutableBinding: ProfileBinding? = null
    /**
     * Non-null accessor that throws if it is used before onCreateView or after onDestroyView.
     */
    private val binding get() = mutableBinding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mutableBinding = ProfileBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        // Dropped before super so the destroyed view hierarchy is not held while the fragment
        // instance lives on.
        mutableBinding = null
        super.onDestroyView()
    }

    override fun setupActionBar() {
        super.setupActionBar()
        // Runs the same offline check used after a logout every time the action bar is set up.
        onPostLogout()
        // The version text is a fixed literal formatted into the string resource, not read from
        // the installed package.
        binding.version.text = getString(R.string.profile_app_version, "4.8.2")
    }

    override fun setupListeners() {
        super.setupListeners()
        if (!isCadoV2Enabled) {
            // Observing with the view lifecycle stops updates once the view, and so the binding,
            // is destroyed.
            viewModel.providerLiveData.observe(viewLifecycleOwner, this::handleCadoProvider)
        } else {
            // With the flag on, the row is shown unconditionally and no provider data is observed.
            binding.productHistory.visibility = View.VISIBLE
        }
    }

    private fun handleCadoProvider(provider: Provider?) {
        // Only an equipment with a url makes the row visible. A null url hides it, while a missing
        // provider or equipment only logs and leaves the row as the layout or an earlier update
        // left it.
        if (provider != null) {
            val providerEquipment = EquipmentTools.findCadoEquipment(provider)
            if (providerEquipment != null) {
                if (providerEquipment.url != null) {
                    binding.productHistory.visibility = View.VISIBLE
                } else {
                    binding.productHistory.visibility = View.GONE
                    ErrorLogger.log(message = "Cado equipment has no url")
                }
            } else {
                ErrorLogger.log(message = "User has no cado equipment")
            }
        } else {
            ErrorLogger.log(message = "User has no cado provider")
        }
    }

    override fun getViewModels(): Array<ListViewModel<*>> = arrayOf(viewModel)

    override fun onPostLogout() {
        navigateToOfflineIfNeeded(R.id.action_offline_fragment, false, R.string.title_profile, getHomeAsUpIndicatorId())
    }

    private fun navigateToProviders(title: Int, ordersScreen: Boolean) {
        // The title id is resolved to text here, so the providers screen receives a string.
        // ordersScreen is true from the orders row and false from the product history row.
        findNavController().navigate(
            R.id.action_profile_to_providers,
            ProvidersFragmentArgs(getString(title), ordersScreen).toBundle()
        )
    }

    override fun bindViews() {
        binding.apply {
            about.setOnClickListener { navigateToAbout() }
            communication.setOnClickListener { navigateToCommunication() }
            connectionInformation.setOnClickListener { navigateToConnectionInformation() }
            help.setOnClickListener { goToHelp() }
            productHistory.setOnClickListener { navigateToProviders(R.string.profile_product_history, false) }
            logout.setOnClickListener { startLogout() }
            orders.setOnClickListener { navigateToProviders(R.string.digital_items_sidebar_item_orders, true) }
            personalInformation.setOnClickListener { navigateToPersonalInformation() }
        }
    }

    override fun isDismissible() = false

    private fun navigateToAbout() = findNavController().navigate(R.id.action_profile_to_profile_about)

    private fun navigateToCommunication() = findNavController().navigate(R.id.action_profile_to_profile_alerts)

    private fun navigateToConnectionInformation() = findNavController().navigate(R.id.action_profile_to_login_profile)

    private fun navigateToPersonalInformation() = findNavController().navigate(R.id.navigation_benefits_profile_user)

    private fun goToHelp() = navigateToFaq()

    /** Logs the user out by hand: the session ends and the onboarding screen opens. */
    private fun startLogout() = logout(false)
}
