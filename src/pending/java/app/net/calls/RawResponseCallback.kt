/*
 * Resumes a coroutine with the whole Retrofit Response, whatever its status, so the caller must
 * check the status code itself. Only transport failures resume with an exception.
 */
package app.net.calls

import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class RawResponseCallback<T : Any?>(
    private val continuation: CancellableContinuation<Response<T>>
) : Callback<T> {
    override fun onFailure(call: Call<T>, t: Throwable) {
        continuation.resumeWithException(t)
    }

    override fun onResponse(call: Call<T>, response: Response<T>) {
        continuation.resume(response)
    }
}
