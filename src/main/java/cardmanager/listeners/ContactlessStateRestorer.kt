/*
 * On a contactless update action, puts the switch back to the saved contactless state; any other
 * action, or null, is ignored.
 */
package cardmanager.listeners

import cardmanagement.CardViewModel.CardAction
import fr.telrador.benefits.ui.cardmanager.CardManagerFragment

class ContactlessStateRestorer(val fragment: CardManagerFragment) : (CardAction?) -> Unit {
    override fun invoke(cardAction: CardAction?) {
        if (cardAction == CardAction.UPDATE_CONTACTLESS_ACTIVATION) {
            fragment.setContactlessChecked(fragment.contactlessEnabled)
        }
    }
}
