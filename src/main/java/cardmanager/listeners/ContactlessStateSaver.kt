/*
 * On a contactless update action, saves the switch's current checked state so
 * ContactlessStateRestorer can return to it; other actions are ignored.
 */
package cardmanager.listeners

import cardmanagement.CardViewModel.CardAction
import fr.telrador.benefits.ui.cardmanager.CardManagerFragment

class ContactlessStateSaver(val fragment: CardManagerFragment) : (CardAction?) -> Unit {
    override fun invoke(cardAction: CardAction?) {
        if (cardAction == CardAction.UPDATE_CONTACTLESS_ACTIVATION) {
            fragment.contactlessEnabled = fragment.binding!!.scContactless.isChecked
        }
    }
}
