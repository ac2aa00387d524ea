/*
 * When invoked with an initialization status whose code is -1, it creates an exception, logs it
 * through Timber at debug level and records it to Crashlytics. Every other code is ignored.
 */
package app.di.modules

import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber
import com.salesforce.marketingcloud.sfmcsdk.InitializationStatus

/**
 * Reports a failed Marketing Cloud SDK initialisation.
 */
object MarketingCloudStatusHandler : (InitializationStatus) -> Unit {

    override fun invoke(status: InitializationStatus) {
        if (status.status == -1) {
            val e = Exception("Marketing Cloud failed to initialize")
            Timber.d(e)
            // The exception is built here, so its stack trace points at this handler rather than
            // at the SDK.
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

}
