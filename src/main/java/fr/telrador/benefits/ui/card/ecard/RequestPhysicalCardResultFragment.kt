/*
 * Ends the physical card request flow, reached from the request screen's success navigation. The
 * button, navigateBack and the home menu item all lead to the card manager through
 * navigateToCardManager. That method reads the WIP_CADO_V2 remote flag at the moment of navigation
 * to pick between the v2 and the original card manager action. No view models are handed to the
 * base fragment.
 */
package fr.telrador.benefits.ui.card.ecard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import app.ui.base.BaseAuthenticationFragment
import app.ui.base.ListViewModel
import fr.telrador.benefits.databinding.FragmentRequestPhysicalCardResultBinding as OnBoardingBinding
import fr.telrador.benefits.common.remoteconfig.FeatureFlag
import fr.telrador.benefits.common.remoteconfig.RemoteConfigManager
import org.koin.android.ext.android.inject
import app.resources.ResourceIds

class RequestPhysicalCardResultFragment : BaseAuthenticationFragment() {
    private var binding: OnBoardingBinding? = null

    override var menuId: Int? = 0

    private val remoteConfig by inject<RemoteConfigManager>()

    override fun bindViews() {
        binding!!.button.setOnClickListener {
            navigateBack()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = OnBoardingBinding.inflate(inflater, null, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /**
     * Home is consumed and sent to the card manager, and any other item returns false so it is not
     * consumed here.
     */
    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        android.R.id.home -> {
            navigateToCardManager()
            true
        }
        else -> false
    }

    /**
     * Overridden so going back leaves this screen for the card manager instead of returning to the
     * request screen.
     */
    override fun navigateBack() {
        navigateToCardManager()
    }

    fun navigateToCardManager() {
        findNavController().navigate(
            when {
                // The flag is read on every call, so a changed remote value applies at the next
                // navigation.
                remoteConfig.isEnabled(FeatureFlag.WIP_CADO_V2) -> ResourceIds.action_physical_card_result_to_card_manager_v2
                else -> ResourceIds.action_physical_card_result_to_card_manager
            }
        )
    }

    override fun getViewModels(): Array<ListViewModel<*>> = emptyArray()
}
