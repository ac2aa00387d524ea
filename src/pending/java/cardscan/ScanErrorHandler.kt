package cardscan

import timber.log.Timber
import fr.telrador.benefits.ui.common.tools.makeAndShowTechnicalErrorSnackbar
import fr.telrador.benefits.ui.unauthenticated.signup.CreditCardScanFragment

/**
 * The error is passed on in every case, but the snackbar is shown only while an activity is
 * attached.
 */
internal class ScanErrorHandler(private val fragment: CreditCardScanFragment) :
    (bg.a_2) -> Unit {
    override fun invoke(error: bg.a_2) {
        Timber.d(error)
        a9.d_2.a().b(error)
        // the fragment may no longer be attached to an activity
        if (fragment.activity != null) {
            fragment.makeAndShowTechnicalErrorSnackbar()
        }
    }
}
