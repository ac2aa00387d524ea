/*
 * Welcome screen of the add-to-wallet flow. It observes the activity-scoped QuadaTiaViewModel, and
 * once cardInfoSource delivers non-null private card details, it navigates to the wallet result
 * screen. A remote feature flag picks which result destination is used. The back and continue
 * buttons both just pop this screen, so the result screen is reached only through that observer.
 * The binding lives from onCreateView to onDestroyView.
 */
package fr.telrador.benefits.ui.card.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import fr.telrador.benefits.databinding.FragmentWalletWelcomeBinding as ButtonDialogBinding
import app.resources.ResourceIds
import app.ui.base.BaseAuthenticationFragment
import app.ui.base.ListViewModel
import fr.telrador.benefits.common.model.QuadaTiaInfo
import fr.telrador.benefits.common.remoteconfig.FeatureFlag
import fr.telrador.benefits.common.remoteconfig.RemoteConfigManager
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import quadatia.QuadaTiaViewModel
import wallet.args.WalletResultFragmentArgs
import wallet.args.WalletWelcomeFragmentArgs

class WalletWelcomeFragment : BaseAuthenticationFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; binding!! throws outside that window.
     */
    private var binding: ButtonDialogBinding? = null
    private val args by navArgs<WalletWelcomeFragmentArgs>()
    private val quadaTiaViewModel: QuadaTiaViewModel by activityViewModel()
    private val remoteConfigManager: RemoteConfigManager by inject()

    override fun getViewModels(): Array<ListViewModel<*>> {
        return arrayOf(quadaTiaViewModel)
    }

    override fun setupListeners() {
        super.setupListeners()
        // Hands this view model and the GET_PRIVATE_CARD_INFO action to the base class before the
        // card info observer is added.
        observeViewModel(
            quadaTiaViewModel,
            QuadaTiaViewModel.QuadaTiaAction.GET_PRIVATE_CARD_INFO
        )
        quadaTiaViewModel.cardInfoSource.observe(
            viewLifecycleOwner,
            { cardInfo: QuadaTiaInfo? ->
                binding!!
                // A null value means no details yet: nothing happens and this screen stays.
                if (cardInfo != null) {
                    // The card manager v2 flow has its own destination behind the feature flag
                    findNavController().navigate(
                        if (remoteConfigManager.isEnabled(FeatureFlag.WIP_CADO_V2))
                            ResourceIds.action_add_to_wallet_welcome_to_result_card_manager_v2
                        else
                            ResourceIds.action_wallet_welcome_to_result,
                        WalletResultFragmentArgs(args.packageAppName).toBundle(),
                        null
                    )
                }
            }
        )
    }

    override fun bindViews() {
        binding!!.let {
            // Neither button navigates forward; both pop back to the previous destination.
            it.btBack.setOnClickListener { findNavController().popBackStack() }
            it.btContinue.setOnClickListener { findNavController().popBackStack() }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ButtonDialogBinding.inflate(inflater).also {
            this.binding = it
        }.root
    }

    override fun onDestroyView() {
        // Releases the view binding; the fragment may outlive its view.
        binding = null
        super.onDestroyView()
    }
}
