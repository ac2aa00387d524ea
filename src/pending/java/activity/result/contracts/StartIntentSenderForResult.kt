/*
 * Contract that puts an IntentSenderRequest into an Intent under a fixed action and extra. It
 * returns the result Intent and result code as an ActivityResult without checking either.
 */
package activity.result.contracts

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest

class StartIntentSenderForResult : ResultContract<IntentSenderRequest, ActivityResult>() {

    override fun createIntent(context: ComponentActivity, input: IntentSenderRequest): Intent {
        return Intent("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                .putExtra("androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST", input)
    }

    override fun parseResult(result: Intent?, resultCode: Int): ActivityResult {
        return ActivityResult(result, resultCode)
    }
}
