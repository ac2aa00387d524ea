/*
 * Logs a throwable at error level through Timber, for use as an Rx callback.
 */
package app.product

import timber.log.Timber

object ErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Timber.e(error)
    }
}
