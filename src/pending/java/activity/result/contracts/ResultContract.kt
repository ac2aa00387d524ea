/*
 * Base for contracts that turn an input into a launch Intent, and the returned Intent and result
 * code into an output. getSynchronousResult lets a subclass answer without launching and returns
 * null by default.
 */
package activity.result.contracts

import android.content.Intent
import androidx.activity.ComponentActivity
import java.io.Serializable

public abstract class ResultContract<I, O> {

    @Suppress("UNCHECKED_CAST")
    final class SynchronousResult<T>(value: Serializable) {
        /**
         * Get the value associated with this result.
         */
        val value: T

        init {
            this.value = value as T
        }
    }

    public abstract fun createIntent(context: ComponentActivity, input: I): Intent

    open fun getSynchronousResult(context: ComponentActivity, input: I): SynchronousResult<O>? {
        return null
    }

    public abstract fun parseResult(intent: Intent?, resultCode: Int): O?
}
