/*
 * Opens an authenticated web page that blocks one Cado card, chosen by the card id in the
 * navigation arguments. It leaves for the Cado hub once the page reports success or asks to close.
 */
package fr.telrador.benefits.ui.cado.block

import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import fr.telrador.benefits.R
import app.benefits.navigation.BimpliWebFragment as AuthenticatedWebFragment
import benefits.cado.fragment.CadoBlockFragmentArgs

class CadoBlockFragment : AuthenticatedWebFragment() {

    private val args by navArgs<CadoBlockFragmentArgs>()

    /**
     * The path is relative, so a card with id 42 gives /dashboard/cards/cado/block-card/42.
     */
    override fun getAuthUrl() = "/dashboard/cards/cado/block-card/${args.cadoCard.id}"

    override fun onSuccess() {
        popToMainHub()
    }

    override fun onCloseRequested() {
        popToMainHub()
    }

    // Both the success and the close paths go back to the Cado hub.
    private fun popToMainHub() {
        findNavController().navigate(
            R.id.action_cado_physical_block_to_cado_global_hub,
            null,
            null
        )
    }
}
