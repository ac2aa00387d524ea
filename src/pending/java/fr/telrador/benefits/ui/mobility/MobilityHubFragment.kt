package fr.telrador.benefits.ui.mobility

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import fr.telrador.benefits.R
import fr.telrador.benefits.common.model.telrador.ProductId
import app.product.HubFragment
import app.ui.base.ListViewModel

/**
 * Mobility menu Hub fragment.
 */
class MobilityHubFragment : HubFragment(ProductId.MOB) {

    /**
     * Selects which bottom-navigation entry is highlighted while this hub is shown.
     */
    override val navigationStyle = R.id.navigation_mobility_hub

    override fun bindViews() {
        super.bindViews()

        binding.apply {
            actionFirstButton.setOnClickListener { findNavController().navigate(R.id.navigation_mobility_eligibility_nav_graph) }

            actionScooterButton.setOnClickListener { launchCSEWebBrowser() }

            // The "isFromDashboard" key must match the argument read by
            // MobilityOnBoardingFragmentArgs; true makes onboarding reopen this hub when it
            // finishes.
            btReplayTutorial.setOnClickListener { findNavController().navigate(R.id.navigation_mla_onboarding, bundleOf(Pair("isFromDashboard", true))) }
        }
    }

    override fun setupActionBar() {
        super.setupActionBar()

        binding.apply {
            backgroundImage.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.bg_mobility_hub))

            btReplayTutorial.isVisible = true

            // Only the second action group is shown, with the scooter icon and text set here.
            grActionFirst.isVisible = false
            grActionSecond.isVisible = true
            actionScooterButton.icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_scooter)
            seeNetworkText.text = getString(R.string.mobility_see_network)
        }
    }

    override fun getViewModels(): Array<ListViewModel<*>> = arrayOf(viewModel, transactionsViewModel)
}
