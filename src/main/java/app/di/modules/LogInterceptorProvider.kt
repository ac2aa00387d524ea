/*
 * Koin definition lambda building an HTTP logging interceptor that writes headers and full bodies
 * through an ErrorMessages logger.
 */
package app.di.modules

import app.codec.ErrorMessages
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val LogInterceptorProvider = { scope: Scope, parametersHolder: ParametersHolder ->
    HttpLoggingInterceptor(
        ErrorMessages()
    ).apply { level = HttpLoggingInterceptor.Level.BODY }
}
