/*
 * Sends a scanned card number and expiration date to the screen that the scan fragment's workflow
 * needs. For card migration they go back to the previous screen; otherwise they go forward to the
 * product or sign-up screen. Workflows not handled here only log.
 */
package cardscan

import timber.log.Timber
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.resources.ResourceIds
import app.codec.DateFormats.format as formatDate
import fr.telrador.benefits.ui.unauthenticated.signup.CardScanWorkflow
import fr.telrador.benefits.ui.unauthenticated.signup.CreditCardScanFragment
import org.threeten.bp.LocalDate

/**
 * This class redirects to the appropriate fragment according to the intended use of the [CreditCardScanFragment]
 * @param fragment Fragment from which this class is respond to.
 */
internal class CardDataHandler(private val fragment: CreditCardScanFragment) :
    (String, LocalDate) -> Unit {
    override fun invoke(cardNumber: String, cardExpirationDate: LocalDate) {
        // The branch depends only on the fragment's workflow value, not on what was scanned.
        when (fragment.workflow.workflow) {
            CardScanWorkflow.CARD_MIGRATION -> {
                val parentOfThisFragment = fragment.findNavController().previousBackStackEntry
                // The result is written into the previous back stack entry's saved state before
                // popping, so that screen can read it on return. If there is no previous entry,
                // the write is skipped but the pop still happens.
                val previousBackStackEntry = parentOfThisFragment?.savedStateHandle
                previousBackStackEntry?.set(
                    value = bundleOf(
                        "CARD_MIGRATION_SCAN_DATA_CARD_NUMBER" to cardNumber,
                        "CARD_MIGRATION_SCAN_DATA_CARD_EXPIRE_DATE" to cardExpirationDate
                    ),
                    key = "CARD_MIGRATION_SCAN_DATA"
                )
                fragment.findNavController().popBackStack()
            }

            // The date is sent as a string of two-digit month and year. The sign-up path passes
            // the LocalDate itself instead.
            CardScanWorkflow.BIMPLI_ADD_PRODUCT -> fragment.findNavController()
                .navigate(
                    ResourceIds.action_scan_card_to_add_bimpli_product,
                    bundleOf(
                        "isBlocking" to fragment.workflow.isBlocking,
                        "cardNumber" to cardNumber,
                        "expirationDate" to formatDate("MM/yy", cardExpirationDate)
                    ),
                    null
                )
            // The legal unit code is always "jaltebex" on this path, whatever was scanned.
            CardScanWorkflow.SIGN_UP -> fragment.findNavController()
                .navigate(
                    ResourceIds.navigation_signup,
                    SignupFragmentArgs(
                        product = "jaltebex",
                        creditCardNumber = cardNumber,
                        creditCardExpirationDate = cardExpirationDate
                    ).toBundle(),
                    null
                )
            else -> Timber.d("Unsupported case")
        }
    }
}
