package fr.telrador.benefits.ui.cardmanager

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.pincode.navigation.PinCodePhoneNumberPasswordFragmentArgs
import app.resources.ResourceIds
import fr.telrador.benefits.R
import fr.telrador.benefits.common.model.open.Card

/**
 * The card manager's actions, as the navigation graph names them (Safe Args' Directions).
 */
class CardManagerFragmentDirections private constructor() {
    companion object {
        /** The password page of the PIN's flow, told whether a PIN letter was asked for lately. */
        fun actionCardManagerToChangePinCodeFragment(startDestinationId: Int, card: Card?): NavDirections =
            ActionWithArguments(ResourceIds.action_card_manager_to_pin_code_number_phone_password,
                PinCodePhoneNumberPasswordFragmentArgs(startDestinationId, card?.hasRecentPinCodeReissueRequest == true).toBundle())

        /** The card's number and security code, shown once the password is given again. */
        @Suppress("UNUSED_PARAMETER")
        fun actionNavigationCardmanagerToVirtualCardDetail(card: Card): NavDirections =
            ActionOnlyNavDirections(ResourceIds.action_card_manager_to_ask_numbers_card)

        fun actionCardManagerToDeclareCardProblem(): NavDirections =
            ActionOnlyNavDirections(R.id.action_card_manager_to_card_problems)

        fun actionNavigationCardmanagerToDeclarationFraud(isEcard: Boolean): NavDirections =
            ActionWithArguments(ResourceIds.action_card_manager_to_card_block_permanent_bottom_sheet, bundleOf("isEcard" to isEcard))

        fun actionCardManagerToCardCommand(): NavDirections =
            ActionOnlyNavDirections(ResourceIds.action_card_manager_to_request_physical_card)
    }

    private class ActionWithArguments(override val actionId: Int, override val arguments: Bundle) : NavDirections
}
