/*
 * Logs the message of a failed provider token update at debug level.
 */
package app.benefits

import timber.log.Timber
internal object LogUpdateProviderAccessTokenError : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Timber.d("----- updateProviderAccessToken doOnError {${error.message}}")
    }
}
