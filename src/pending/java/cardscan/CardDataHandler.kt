package cardscan

import timber.log.Timber
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.resources.ResourceIds
import dates.formatDate
import fr.telrador.benefits.ui.unauthenticated.signup.CreditCardScanFragment
import org.threeten.bp.LocalDate

/**
 * This class redirects to the appropriate fragment according to the intended use of the [CreditCardScanFragment]
 * @param fragment Fragment from which this class is respond to.
 */
internal class CardDataHandler(private val fragment: CreditCardScanFragment) :
    (String, LocalDate) -> Unit {
    override fun invoke(cardNumber: String, cardExpirationDate: LocalDate) {
        when (fragment.workflow.origin) {
            // The number and date are handed back in a bundle keyed "CARD_MIGRATION_SCAN_DATA".
            // The key names must match those read by the receiving screen.
            CreditCardScanWorkflow.Origin.Unauthenticated.Migration -> {
                val parentOfThisFragment = fragment.findNavController().l()
                val previousBackStackEntry = parentOfThisFragment?.b()
                previousBackStackEntry?.c(
                    bundleOf(
                        "CARD_MIGRATION_SCAN_DATA_CARD_NUMBER" to cardNumber,
                        "CARD_MIGRATION_SCAN_DATA_CARD_EXPIRE_DATE" to cardExpirationDate
                    ),
                    "CARD_MIGRATION_SCAN_DATA"
                )
                fragment.findNavController().r()
            }

            // Here the expiration date is passed as an "MM/yy" string, whereas SIGNUP passes the
            // LocalDate itself.
            CreditCardScanWorkflow.Origin.Unauthenticated.BIMPLI -> fragment.findNavController()
                .n(
                    ResourceIds.action_scan_card_to_add_bimpli_product,
                    bundleOf(
                        "isBlocking" to fragment.workflow.isBlocking,
                        "cardNumber" to cardNumber,
                        "expirationDate" to formatDate("MM/yy", cardExpirationDate)
                    ),
                    null
                )
            // The legal unit code is always "jaltebex" on this path, whatever was scanned.
            CreditCardScanWorkflow.Origin.Unauthenticated.SIGNUP -> fragment.findNavController()
                .n(
                    ResourceIds.navigation_signup,
                    SignupFragmentArgs(
                        legalUnitCode = "jaltebex",
                        cardNumber = cardNumber,
                        cardExpirationDate = cardExpirationDate
                    ).toBundle(),
                    null
                )
            else -> Timber.d("Unsupported case")
        }
    }
}
