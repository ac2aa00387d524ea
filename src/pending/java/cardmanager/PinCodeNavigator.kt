/*
 * Moves to the phone-number PIN screen that matches the reissue step. Afterwards it always
 * dismisses and clears the dialog kept in DialogHolder. A null step skips navigation but still
 * clears the dialog. Both routes pass the current destination id as the source, and they ask for
 * the PIN only when the card has a recent PIN reissue request.
 */
package cardmanager

import dialog.DialogHolder
import app.listeners2.CardsViewModel
import app.pincode.navigation.PinCodePhoneNumberBottomSheetFragmentArgs
import app.pincode.navigation.PinCodePhoneNumberPasswordFragmentArgs
import app.resources.ResourceIds
import androidx.navigation.fragment.findNavController

class PinCodeNavigator(val fragment: CardManagerFragment2) : (CardsViewModel.ReissueStep?) -> Unit {
    override fun invoke(step: CardsViewModel.ReissueStep?) {
        step?.let {
            // Both the current cards info and its nitCard must be present; otherwise this throws
            // before any navigation happens.
            val nitCard = fragment.cardViewModel.cardsInfo.value!!.nitCard!!

            val card = nitCard
            val navController = fragment.findNavController()
            // This when is a statement, so any step other than the two listed navigates nowhere.
            when (step) {
                CardsViewModel.ReissueStep.ASK_FOR_NUMBER_AND_PASSWORD ->
                    navController
                        .navigate(
                            ResourceIds.action_card_manager_v2_to_pin_code_number_phone_password,
                            PinCodePhoneNumberPasswordFragmentArgs(
                                sourceDestinationId = navController.currentDestination!!.id,
                                askPin = card.hasRecentPinCodeReissueRequest == true
                            ).toBundle(),
                        )
                CardsViewModel.ReissueStep.ASK_FOR_NUMBER_ONLY ->
                    navController
                        .navigate(
                            ResourceIds.action_card_manager_v2_to_pin_code_phone_number,
                            PinCodePhoneNumberBottomSheetFragmentArgs(
                                sourceDestinationId = navController.currentDestination!!.id,
                                askPin = card.hasRecentPinCodeReissueRequest == true
                            ).toBundle(),
                        )
            }
        }
        // Runs whatever the step was, including null, so the dialog is cleared after every call.
        val dialog = DialogHolder.dialog
        if (dialog != null && dialog.isShowing == true) {
            DialogHolder.dialog?.dismiss()
        }
        // Cleared even when the dialog was not showing, so DialogHolder never keeps a dialog from
        // an earlier call.
        DialogHolder.dialog = null
    }
}
