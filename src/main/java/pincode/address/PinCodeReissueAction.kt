/*
 * Starts a PIN reissue for the selected card by opening a card-service session, then running
 * ReissuePinFunction with the card ID and the current address on the card service's scheduler.
 */
package pincode.address

import app.benefits.ReissuePinFunction
import fr.telrador.benefits.common.model.open.Address
import fr.telrador.benefits.ui.card.pincode.address.PinCodeAddressFragment
import ui.security.ReissuePinCodeViewModel

class PinCodeReissueAction(val fragment: PinCodeAddressFragment) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.viewModel
        val address: Address? = fragment.addressViewModel.addressData.value
        val cardId = viewModel.selectedCardId.get()
        // With no selected card nothing is requested; a null address is passed along as it is.
        if (cardId != null) {
            val cardService = viewModel.cardService
            val session = cardService.startSession()
            viewModel.launchRequest(
                    session.flatMap(ReissuePinFunction(cardService, cardId, address)::invoke).subscribeOn(cardService.scheduler),
                    ReissuePinCodeViewModel.Request.REISSUE_PIN_CODE
            )
        }
    }
}
