/*
 * Handles the closing of the location settings dialog: an accepted result moves on to the
 * fragment's Play Services check, and any other result reports a SETTING failure.
 */
package app.storelocator

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/** The location settings' dialog closed: accepted, the Play Services check follows. */
internal class SettingsResultCallback(private val fragment: LocationAwareFragment) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        // Only RESULT_OK counts as accepted, so a dismissed dialog also fails.
        if (result.resultCode == Activity.RESULT_OK) {
            fragment.checkPlayServices()
        } else {
            fragment.notifyFailure(LocationAwareFragment.FailureReason.SETTING)
        }
    }
}
