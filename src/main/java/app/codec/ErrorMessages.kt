package app.codec

import okhttp3.logging.HttpLoggingInterceptor
import timber.log.Timber

/**
 * Where the HTTP log interceptor writes the requests and responses: the debug log.
 */
class ErrorMessages : HttpLoggingInterceptor.Logger {
    override fun log(message: String) = Timber.tag("OkHttp").d(message)
}
