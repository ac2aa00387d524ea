package fr.telrador.benefits.ui.cado

import androidx.navigation.NavDirections
import fr.telrador.benefits.R
import fr.telrador.benefits.ui.unauthenticated.signup.CardScanWorkflow
import cardscan.CreditCardScanFragmentArgs

/** The Cado onboarding's way on: the card's scan, for adding a Cado card. */
object AddCadoOnBoardingFragmentDirections {
    fun actionAddCadoOnboardingToCadoSelectCardType(): NavDirections = object : NavDirections {
        override val actionId = R.id.action_add_cado_on_boarding_to_scan_card
        override val arguments = CreditCardScanFragmentArgs(CardScanWorkflow.CADO_ADD_PRODUCT).toBundle()
    }
}
