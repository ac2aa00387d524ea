package app.storelocator

import androidx.activity.result.IntentSenderRequest
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.tasks.OnFailureListener

/**
 * The location settings' check failed: a failure that the user can resolve opens the settings'
 * dialog, any other is reported.
 */
internal class LocationSettingsHandler(private val fragment: LocationAwareFragment) : OnFailureListener {
    override fun onFailure(exception: Exception) {
        if (exception is ResolvableApiException) {
            fragment.resolutionLauncher.launch(IntentSenderRequest.Builder(exception.resolution).build())
        } else {
            fragment.notifyFailure(LocationAwareFragment.FailureReason.SETTING_TECHNICAL)
        }
    }
}
