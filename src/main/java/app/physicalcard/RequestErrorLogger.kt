/*
 * Logs a failed physical card request with the error's string form.
 */
package app.physicalcard

import logging.ErrorLogger

object RequestErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        ErrorLogger.log("Physical card request failed : $error")
    }
}
