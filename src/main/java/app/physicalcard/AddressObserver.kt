/*
 * Renders the shipping address state on the physical card screen. With no address, the confirm
 * button leads to the address screen and the address views are hidden. With an address, the screen
 * shows it formatted and the button orders the card for it.
 */
package app.physicalcard

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import app.resources.ResourceIds
import fr.telrador.benefits.R.string as StringIds
import fr.telrador.benefits.common.model.open.Address
import fr.telrador.benefits.ui.card.ecard.RequestPhysicalCardFragment
import fr.telrador.benefits.ui.common.tools.getFormattedString

class AddressObserver(private val fragment: RequestPhysicalCardFragment) : (Address?) -> Unit {
    override fun invoke(address: Address?) {
        // binding!! throws if the fragment has no view binding, so this must only run while its
        // view exists.
        fragment.binding!!.run {
            if (address == null) {

                confirmButton.run {
                    text = fragment.getString(StringIds.add_address)
                    setOnClickListener { fragment.findNavController().navigate(ResourceIds.navigation_jaltebex_address, Bundle()) }
                }

                btModifyAddress.visibility = View.GONE
                tvShipmentAddress.visibility = View.GONE
            } else {
                confirmButton.run {
                    text = fragment.getString(StringIds.global_confirm)
                    // Each call replaces the earlier click listener, so the button always acts on
                    // the latest address.
                    setOnClickListener { fragment.viewModel.requestPhysicalCard(address) }
                }
                btModifyAddress.visibility = View.VISIBLE
                tvShipmentAddress.run {
                    text = address.getFormattedString()
                    visibility = View.VISIBLE
                }
            }
        }
    }
}
