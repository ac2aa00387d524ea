/*
 * Shows the services menu as cards whose click handlers each route through the navigation
 * controller. The recipe card goes to its tutorial or its home depending on
 * hasJalviliaTutorialShown, and the CESU card goes straight to its destination. The kitty card
 * hands navigateToCagnotte a CagnotteCallback, which chooses between the kitty and its GCU screen.
 * The binding is created in onCreateView and read by bindViews and setupListeners, so those must
 * run after it.
 */
package fr.telrador.benefits.ui.services

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import app.benefits.navigation.BenefitsMenuFragment
import fr.telrador.benefits.databinding.FragmentServicesBinding as CardLayoutBinding
import app.ui.base.ListViewModel
import fr.telrador.benefits.ui.common.tools.hasJalviliaTutorialShown
import fr.telrador.benefits.ui.common.tools.navigateToCagnotte
import app.resources.ResourceIds
import fr.telrador.benefits.ui.common.tools.navigateToOfflineIfNeeded
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import cgu.ServicesViewModel
import fr.telrador.benefits.R.string as StringIds

@Suppress("DEPRECATION")
class ServicesFragment : BenefitsMenuFragment() {

    /**
     * Koin's sharedViewModel scopes the instance to the host activity, so other fragments of that
     * activity get the same one.
     */
    private val viewModel by sharedViewModel<ServicesViewModel>()

    /**
     * Assigned only in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: CardLayoutBinding

    /**
     * {@inheritDoc}
     */
    override fun getViewModels() = arrayOf<ListViewModel<*>>(notificationsViewModel, viewModel)

    /**
     * {@inheritDoc}
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent, so the container argument goes unused.
        binding = CardLayoutBinding.inflate(inflater, null, false)
        return binding.root
    }

    /**
     * {@inheritDoc}
     */
    override fun bindViews() {
        val context = requireContext()
        with(binding) {
            // The recipes: their tutorial the first time, then their home
            jalviliaCard.setOnClickListener {
                findNavController().navigate(if (hasJalviliaTutorialShown()) ResourceIds.navigation_jalvilia_home else ResourceIds.navigation_jalvilia_tutorial)
            }
            // The callback receives a Boolean: true goes on to the kitty, false to its GCU screen.
            kittyView.setOnClickListener { navigateToCagnotte(CagnotteCallback(this@ServicesFragment), context) }
            cesuCard.setOnClickListener { findNavController().navigate(fr.telrador.benefits.R.id.navigation_cesu) }
        }
    }

    /**
     * {@inheritDoc}
     */
    override fun setupActionBar() {
        super.setupActionBar()
        // Runs the same offline check used after logout each time the action bar is set up.
        onPostLogout()
    }

    /**
     * {@inheritDoc}
     */
    override fun setupListeners() {
        super.setupListeners()
        binding.kittyView.setSubtitle(getString(StringIds.bimpli_my_services_kitty_description))
    }

    /**
     * {@inheritDoc}
     */
    override fun onPostLogout() {
        navigateToOfflineIfNeeded(app.resources.ResourceIds.action_offline_fragment, true, StringIds.tab_item_services)
    }

    /**
     * {@inheritDoc}
     */
    override fun isDismissible() = false

    /**
     * Callback for CAGNOTTE click
     *
     * @property fragment the fragment for post-navigation actions
     */
    private class CagnotteCallback(private val fragment: ServicesFragment) : (Boolean) -> Unit {

        /**
         * Here navigateToCagnotte is called with no arguments, a different form from the
         * two-argument call made by the kitty click.
         */
        override fun invoke(value: Boolean) {
            if (value) {
                // CAGNOTTE GCU accepted
                fragment.navigateToCagnotte()
            } else {
                // User needs to display CAGNOTTE GCU
                fragment.findNavController().navigate(app.resources.ResourceIds.navigation_cagnotte_gcu, null, null)
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
