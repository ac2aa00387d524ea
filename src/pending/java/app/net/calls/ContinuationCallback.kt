/*
 * Resumes a cancellable coroutine from a Retrofit callback. A successful response resumes with its
 * body, an error status resumes with an HttpException, and a transport failure resumes with the
 * failure itself.
 */
package app.net.calls

import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class ContinuationCallback<T : Any?>(
    private val continuation: CancellableContinuation<T?>
) : Callback<T> {
    override fun onResponse(call: Call<T>, response: Response<T>) {
        if (response.isSuccessful) {
            // The body can be null here, since the continuation accepts T?.
            continuation.resume(response.body())
        } else {
            continuation.resumeWithException(HttpException(response))
        }
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        continuation.resumeWithException(t)
    }
}
