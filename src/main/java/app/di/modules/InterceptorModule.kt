/*
 * Registers the OkHttp interceptors as named singletons for the API client to look up.
 */
package app.di.modules

import app.network.AuthInterceptor
import app.network.CacheControlInterceptor
import app.network.ErrorReportingInterceptor
import fr.telrador.benefits.common.model.equipment.ProviderId
import okhttp3.Interceptor
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

object InterceptorModule {
    val module: Module = module {
        // The definition is the LogInterceptorProvider lambda, not an inline block.
        single(named("LOG_INTERCEPTOR"), definition = LogInterceptorProvider)
        // Bound as Interceptor, so a lookup must request that type. The others are bound to their
        // concrete classes.
        single<Interceptor>(named("CACHE_INTERCEPTOR")) { CacheControlInterceptor() }
        single(named("NIT_INTERCEPTOR")) { AuthInterceptor(androidContext(), ProviderId.NIT) }
        // Both constructor arguments are resolved by their parameter types.
        single(named("FIREBASE_LOGGING_INTERCEPTOR")) { ErrorReportingInterceptor(get(), get()) }
    }


}
