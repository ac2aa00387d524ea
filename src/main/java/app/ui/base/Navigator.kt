package app.ui.base

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import fr.telrador.benefits.R
import fr.telrador.benefits.common.model.cado.CadoCardWallet
import fr.telrador.benefits.ui.common.tools.navigateToFaq

/** The places that a card page of the cards tab opens. */
class Navigator(private val fragment: Fragment) {

    /** The gift card's details: its number, end of validity, balance and where it is spent. */
    fun cadoCardManager(cadoCard: CadoCardWallet) =
        fragment.findNavController().navigate(R.id.navigation_cado_physical_card_details, bundleOf("cadoCard" to cadoCard))

    /** The help pages, as the meal card's "A problem with your card?" opens them. */
    fun cadoCardProblem() = fragment.navigateToFaq()

    /** What the PIN code of a virtual card is and where to find it. */
    fun virtualCardPinCode() = fragment.findNavController().navigate(R.id.navigation_pin_code_info)
}
