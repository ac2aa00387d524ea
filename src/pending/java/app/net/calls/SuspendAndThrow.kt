/*
 * Throws an exception from a suspend function only after the coroutine has been paused and
 * resumed.
 */
package app.net.calls

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resumeWithException

// Suspends first and rethrows the exception from the default dispatcher
suspend fun suspendAndThrow(e: Exception): Nothing {
    suspendCoroutineUninterceptedOrReturn<Nothing> { c ->
        Dispatchers.Default.dispatch(c.context) { c.intercepted().resumeWithException(e) }
        // Returning this marker tells the runtime the coroutine has paused, so nothing is thrown
        // on the current stack.
        COROUTINE_SUSPENDED
    }
}
