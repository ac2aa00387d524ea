/*
 * Builds the mobility hub screen on the shared HubFragment, tied to the MOB product id. bindViews
 * wires three click targets: the eligibility nav graph, an external web page and an onboarding
 * replay. setupActionBar then adjusts the shared layout for mobility by changing the header image
 * and title, switching which action group shows, and relabelling one button. Both methods call
 * their base version first and then change the binding's views.
 */
package fr.telrador.benefits.ui.mobility

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import fr.telrador.benefits.R
import fr.telrador.benefits.common.model.telrador.ProductId
import app.product.HubFragment
import app.ui.base.ListViewModel
import fr.telrador.benefits.ui.common.tools.navigateToCustomTab

/**
 * Mobility menu Hub fragment.
 */
class MobilityHubFragment : HubFragment(ProductId.MOB) {

    /**
     * Overrides the base hub's style id with this hub's own navigation destination id.
     */
    override val navigationStyleResId = R.id.navigation_mobility_hub

    override fun bindViews() {
        // The base bindings are set before the mobility listeners are added on the same binding.
        super.bindViews()

        binding.apply {
            // Opens the eligibility flow as a nested graph rather than a single destination.
            rechargeRemboursementCard.setOnClickListener { findNavController().navigate(R.id.navigation_mobility_eligibility_nav_graph) }

            // This button is restyled in setupActionBar with a scooter icon, so its click opens
            // the network page and not a recharge.
            rechargeLibertyPlus.setOnClickListener { launchCSEWebBrowser() }

            // The "isFromDashboard" key must match the argument read by
            // MobilityOnBoardingFragmentArgs; false makes onboarding come back to this hub when it
            // finishes, without opening another.
            btReplayTutorial.setOnClickListener { findNavController().navigate(R.id.navigation_mobility_on_boarding, bundleOf(Pair("isFromDashboard", false))) }
        }
    }

    override fun setupActionBar() {
        // Runs after the base setup so that these visibility and text changes replace the base
        // values.
        super.setupActionBar()

        binding.apply {
            imageView.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.bg_mobility_hub))

            btReplayTutorial.isVisible = true
            balanceTitle.text = getString(R.string.mobility_hub_title)

            // The first action group is hidden and the second shown, which makes the mobility
            // buttons the only actions visible.
            grActionFirst.isVisible = false
            grActionSecond.isVisible = true
            rechargeLibertyPlus.icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_scooter)
            rechargeByTransferTitle.text = getString(R.string.mobility_see_network)
        }
    }

    /**
     * Both view models come from the base class; the hub adds none of its own.
     */
    override fun getViewModels(): Array<ListViewModel<*>> = arrayOf(viewModel, transactionsViewModel)

    /** The scooters' network: the mobility page, in a custom tab. */
    private fun launchCSEWebBrowser() {
        // The URL is fixed, so this target cannot change without a code change.
        navigateToCustomTab("https://www.benefits-app.example/mobility-hub/")
    }
}
