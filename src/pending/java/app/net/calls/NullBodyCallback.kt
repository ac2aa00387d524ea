/*
 * Resumes a cancellable coroutine from a Retrofit callback and requires a non-null body. A
 * successful response with a body resumes with that body, an error status resumes with
 * HttpException, and a transport failure is passed through unchanged.
 */
package app.net.calls

import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Invocation
import retrofit2.Response
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class NullBodyCallback<T : Any>(private val continuation: CancellableContinuation<T>) : Callback<T> {
    override fun onFailure(call: Call<T>, t: Throwable) {
        continuation.resumeWithException(t)
    }

    override fun onResponse(call: Call<T>, response: Response<T>) {
        if (response.isSuccessful) {
            val body = response.body()
            // A response with a successful status, such as 204, can still carry no body, and that
            // case is turned into an exception.
            if (body == null) {
                // Retrofit tags each request with an Invocation that records the service method,
                // and its class and method names are used to build the message.
                val invocation = call.request().tag(Invocation::class.java)!!
                val method = invocation.method()
                val e = KotlinNullPointerException(
                    "Response from "
                        + method.declaringClass.name
                        + '.'
                        + method.name
                        + " was null but response body type was declared as non-null"
                )
                continuation.resumeWithException(e)
            } else {
                continuation.resume(body)
            }
        } else {
            continuation.resumeWithException(HttpException(response))
        }
    }
}
