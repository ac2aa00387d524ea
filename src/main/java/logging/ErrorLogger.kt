package logging

import timber.log.Timber

/**
 * The app's log of what goes wrong: messages at debug level, errors with their stack traces.
 */
object ErrorLogger {
    @JvmStatic
    fun log(message: String) = Timber.d(message)

    @JvmStatic
    fun log(error: Throwable) = Timber.e(error)

    @JvmStatic
    fun error(error: Throwable) = Timber.e(error)
}
