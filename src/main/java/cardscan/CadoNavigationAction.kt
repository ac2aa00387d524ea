package cardscan

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.resources.ResourceIds
import fr.telrador.benefits.ui.unauthenticated.signup.CreditCardScanFragment

/**
 * Navigation to the fragment adding the scanned CADOQ as a product.
 * @property fragment The [CreditCardScanFragment] from which to navigate.
 */
internal class CadoNavigationAction(private val fragment: CreditCardScanFragment) :
    (String, String) -> Unit {
    /**
     * The card number and id go under "pan" and "cardId" with the workflow's blocking flag. These
     * keys must match the argument names of the destination.
     */
    override fun invoke(pan: String, cadoCardId: String) {
        fragment.findNavController().navigate(
            ResourceIds.action_scan_card_to_add_cado_product,
            bundleOf(
                "isBlocking" to fragment.workflow.isBlocking,
                "cardId" to cadoCardId,
                "pan" to pan
            ),
            null
        )
    }
}
