/*
 * Registers the Retrofit instance for the Jalvilia API and the JalviliaService created from it in
 * Koin. The HTTP client is built from interceptors and an authenticator that other modules
 * register under qualifiers. Those qualifier strings must match the ones used in InterceptorModule
 * and AuthenticatorModule, and a mismatch only shows up when the definition is first resolved.
 */
package app.di.modules

import api.JalviliaService
import app.network.AuthInterceptor
import app.network.CookieBridgeInterceptor
import app.network.CookieInjectInterceptor
import app.network.ErrorReportingInterceptor
import okhttp3.Authenticator
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import com.google.gson.Gson
import okhttp3.logging.HttpLoggingInterceptor

object ApiModule {
    val module: Module = module {

        // This is a singleton, so every resolution of this qualifier shares one OkHttpClient and
        // its connection pool.
        single(named("API_JALVILIA")) {
            val appContext = androidApplication()
            // OkHttp runs application interceptors in the order they are added. Cookie handling
            // runs first, then error reporting, then auth. The logging interceptor comes last, so
            // it sees the headers the earlier ones add. OkHttp calls the authenticator when a
            // response comes back 401. The base URL can be overridden by a Koin property, and
            // Retrofit rejects a base URL that does not end in "/".
            Retrofit.Builder()
                .client(
                        OkHttpClient.Builder()
                            .addInterceptor(CookieBridgeInterceptor(appContext))
                            .addInterceptor(CookieInjectInterceptor(appContext))
                            .addInterceptor(get<ErrorReportingInterceptor>(named("FIREBASE_LOGGING_INTERCEPTOR")))
                            .addInterceptor(get<AuthInterceptor>(named("NIT_INTERCEPTOR")))
                            .addInterceptor(get<HttpLoggingInterceptor>(named("LOG_INTERCEPTOR")))
                            .authenticator(get<Authenticator>(named("NIT_AUTHENTICATOR")))
                            .build()
                )
                .baseUrl(getProperty("API_JALVILIA_URL", "https://api.service.example/EXT/"))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(Gson()))
                .build()
        }

        single {
            // Depends on the "API_JALVILIA" qualifier matching exactly; a mismatch fails only when
            // the service is first resolved.
            get<Retrofit>(named("API_JALVILIA")).create(JalviliaService::class.java)
        }

    }

}
