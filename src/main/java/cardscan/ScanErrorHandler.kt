/*
 * Reports a camera error by logging it and recording it in Crashlytics. It then shows a technical
 * error snackbar only while the fragment is still attached.
 */
package cardscan

import camera.CameraException
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber
import fr.telrador.benefits.ui.common.tools.makeAndShowTechnicalErrorSnackbar
import fr.telrador.benefits.ui.unauthenticated.signup.CreditCardScanFragment

internal class ScanErrorHandler(private val fragment: CreditCardScanFragment) :
    (CameraException) -> Unit {
    override fun invoke(error: CameraException) {
        Timber.d(error)
        FirebaseCrashlytics.getInstance().recordException(error)
        // the fragment may no longer be attached to an activity
        if (fragment.activity != null) {
            fragment.makeAndShowTechnicalErrorSnackbar()
        }
    }
}
