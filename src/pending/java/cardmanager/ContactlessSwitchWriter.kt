/*
 * When the contactless activation action arrives, it sets the switch back to fragment.isRequested,
 * the value last stored by CardStateBinder or ContactlessSwitchReader. Any other action is
 * ignored.
 */
package cardmanager

import app.listeners2.CardsViewModel

class ContactlessSwitchWriter(val fragment: CardManagerFragment2) : (CardsViewModel.CardAction) -> Unit {
    override fun invoke(action: CardsViewModel.CardAction) {
        when (action) {
            CardsViewModel.CardAction.UPDATE_NIT_CONTACTLESS_ACTIVATION -> fragment.binding!!.contactlessSwitch.isChecked = fragment.isRequested
            else -> {
                // Do nothing
            }
        }
    }
}
