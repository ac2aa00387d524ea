/*
 * Logs the message of a failed equipment token update at debug level.
 */
package app.benefits

import timber.log.Timber
internal object LogUpdateEquipmentTokenError : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Timber.d("----- updateEquipmentAccessToken doOnError {${error.message}}")
    }
}
