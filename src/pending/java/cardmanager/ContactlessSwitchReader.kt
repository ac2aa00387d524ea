/*
 * When the contactless activation action arrives, it copies the switch's checked state into
 * fragment.isRequested and ignores any other action. It is the reverse of ContactlessSwitchWriter.
 */
package cardmanager

import app.listeners2.CardsViewModel

class ContactlessSwitchReader(val fragment: CardManagerFragment2) : (CardsViewModel.CardAction) -> Unit {
    override fun invoke(action: CardsViewModel.CardAction) {
        when (action) {
            CardsViewModel.CardAction.UPDATE_NIT_CONTACTLESS_ACTIVATION -> fragment.isRequested = fragment.binding!!.contactlessSwitch.isChecked
            else -> {
                // Do nothing
            }
        }
    }
}
