/*
 * Contract that launches the caller's Intent exactly as given and wraps whatever comes back, the
 * data Intent and the result code, in an ActivityResult.
 */
package activity.result.contracts

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult

public class StartActivityForResult : ResultContract<Intent, ActivityResult>() {

    public override fun createIntent(context: ComponentActivity, input: Intent): Intent {
        return input
    }

    public override fun parseResult(intent: Intent?, resultCode: Int): ActivityResult? {
        return ActivityResult(intent, resultCode)
    }
}
