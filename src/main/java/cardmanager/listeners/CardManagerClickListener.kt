/*
 * Handles a click on a card manager button, with actionType picking the behaviour.
 */
package cardmanager.listeners

import android.view.View
import androidx.navigation.fragment.findNavController
import fr.telrador.benefits.R
import fr.telrador.benefits.ui.cardmanager.CardManagerFragment
import fr.telrador.benefits.ui.common.tools.navigateToFaq

class CardManagerClickListener(val fragment: CardManagerFragment, val actionType: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // 0 toggles the card block state, any other value opens the FAQ
        when (actionType) {
            0 -> {
                // With no card loaded, a type-0 click does nothing. An unblockable card is
                // unblocked at once, and any other card opens the block bottom sheet instead.
                val card = fragment.card
                card?.let {
                    if (it.canBeUnblocked) {
                        fragment.cardViewModel.unblockCard()
                    } else {
                        fragment.findNavController().navigate(R.id.action_card_manager_to_card_block_bottom_sheet)
                    }
                }
            }
            else -> fragment.navigateToFaq()
        }
    }
}
