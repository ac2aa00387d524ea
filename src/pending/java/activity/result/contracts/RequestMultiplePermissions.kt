/*
 * Requests several runtime permissions and reports, per permission name, whether each was granted.
 * getSynchronousResult answers without launching anything when the list is empty or every
 * permission is already held. Otherwise createIntent packs the names into an Intent, and
 * parseResult pairs them with the returned grant codes.
 */
package activity.result.contracts

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import app.ui.base.ThemeColors
import java.io.Serializable

class RequestMultiplePermissions : ResultContract<Array<out String>, Map<String, Boolean>>() {


    override fun createIntent(context: ComponentActivity, input: Array<out String>): Intent =
        Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
            .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input)


    override fun getSynchronousResult(context: ComponentActivity, input: Array<out String>): SynchronousResult<Map<String, Boolean>>? {
        if (input.isEmpty()) {
            return SynchronousResult(mapOf<String, Boolean>() as Serializable)
        }

        input.forEach {
            // One permission that is not yet held ends the check with null, so the caller has to
            // launch the intent.
            if (ThemeColors.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED) {
                return@forEach
            }

            return null
        }

        val output = input.associateWith { true }
        return SynchronousResult(output as Serializable)
    }



    /**
     * A result code other than RESULT_OK, a null intent or a missing array each give an empty map.
     */
    override fun parseResult(intent: Intent?, resultCode: Int): Map<String, Boolean> =
        if (resultCode != Activity.RESULT_OK) mapOf() else {
            if(intent == null)
                mapOf()
            else {
                val permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS")
                val grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
                if (grantResults == null || permissions == null) {
                    mapOf()
                } else {
                    val granted = grantResults.map { it == PackageManager.PERMISSION_GRANTED}
                    // zip stops at the shorter array, so unmatched names or codes are dropped; for
                    // example, three names and two codes give two entries.
                    permissions.toList().zip(granted).toMap()
                }

            }

        }
}
