/*
 * Turns the view model's next PIN code step into navigation. A reissue step opens the
 * phone-and-password screen, and a phone-number step opens the phone number bottom sheet. Each
 * gets the current destination id and whether the card has a recent PIN reissue request. A null
 * step or any other step does nothing.
 */
package cardmanager.listeners

import androidx.navigation.fragment.findNavController
import app.pincode.navigation.PinCodePhoneNumberBottomSheetFragmentArgs
import app.pincode.navigation.PinCodePhoneNumberPasswordFragmentArgs
import cardmanagement.CardViewModel
import fr.telrador.benefits.R
import fr.telrador.benefits.ui.cardmanager.CardManagerFragment

class PinCodeNavigationHandler(val fragment: CardManagerFragment) : (CardViewModel.NextStep?) -> Unit {
    override fun invoke(pinCodeState: CardViewModel.NextStep?) {
        pinCodeState?.let {
            fragment.apply {
                // currentDestination is forced non-null below, so a step arriving with no current
                // destination throws.
                val navController = findNavController()
                when (pinCodeState) {
                    CardViewModel.NextStep.PIN_CODE_REISSUE -> {
                        // A missing card or a null request flag passes false, so this screen still
                        // opens when no card is loaded.
                        findNavController().navigate(
                            R.id.action_card_manager_to_pin_code_number_phone_password,
                            PinCodePhoneNumberPasswordFragmentArgs(navController.currentDestination!!.id, card?.hasRecentPinCodeReissueRequest == true).toBundle()
                        )
                    }
                    CardViewModel.NextStep.PHONE_NUMBER_FORM -> {
                        // Unlike the reissue step, this step navigates only when a card is loaded.
                        card?.let { card ->
                            navController.navigate(
                                R.id.action_card_manager_to_pin_code_phone_number,
                                PinCodePhoneNumberBottomSheetFragmentArgs(navController.currentDestination!!.id, card.hasRecentPinCodeReissueRequest == true).toBundle()
                            )
                        }
                    }
                    else -> {
                        // No-Op
                    }
                }
            }
        }
    }
}
