/*
 * Runs the block-card step for a BimpliCardBlockPermanentFragment: with the ACTIVATE_OTP flag on
 * it navigates to the card number password screen; otherwise it submits the block request straight
 * away through the fragment's view model.
 */
package cardblock

import androidx.navigation.fragment.findNavController
import fr.telrador.benefits.common.remoteconfig.FeatureFlag
import fr.telrador.benefits.ui.card.block.permanent.BimpliCardBlockPermanentFragment
import resources.R

class BlockCardNavigationAction(private val fragment: BimpliCardBlockPermanentFragment): Function0<Unit>{

    override fun invoke() {
        if( fragment.remoteConfigManager.isEnabled(FeatureFlag.ACTIVATE_OTP)) {
            fragment.findNavController().navigate(R.id.navigation_block_card_number_password, null, null)
        }else{
            val viewModel = fragment.viewModel
            val addressViewModel = fragment.addressViewModel
            // Sends null when the current address equals the selected one, so an address is passed
            // only when it differs from the selected address.
            viewModel.submitBlockCard( if(addressViewModel.address.value == addressViewModel.selectedAddress) null else addressViewModel.address.value )
        }
    }
}
