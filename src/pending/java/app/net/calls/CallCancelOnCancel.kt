/*
 * Cancels the wrapped Retrofit call on every invocation and ignores the throwable it is given.
 */
package app.net.calls

import retrofit2.Call

internal class CallCancelOnCancel<T : Any?>(private val call: Call<T>) : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        call.cancel()
    }
}
