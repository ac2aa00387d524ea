/*
 * Builds the Retrofit stack behind CadoApi in Koin: an auth interceptor singleton, a Retrofit
 * instance under the API_CADO qualifier, and the CadoApi proxy created from it. The OkHttp client
 * pulls its logging, error-reporting, authenticator and HTTP cache from other qualified
 * definitions, which must be declared in some loaded module or resolution fails on first use.
 */
package app.di.modules

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import org.threeten.bp.LocalDateTime as ClientLocale
import app.network.AuthInterceptor
import app.network.ErrorReportingInterceptor
import cado.api.CadoApi
import com.google.gson.GsonBuilder
import fr.telrador.benefits.common.model.equipment.ProviderId
import okhttp3.Authenticator
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.StringQualifier
import org.koin.dsl.module
import org.threeten.bp.LocalDate
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

val cadoServicesModule = module {
    single<Interceptor>(StringQualifier("CADO_INTERCEPTOR")) {
        AuthInterceptor(
            applicationContext = androidContext(),
            providerId = ProviderId.TC
        )
    }

    single(StringQualifier("API_CADO")) {
        Retrofit.Builder().apply {
            client(OkHttpClient.Builder().apply {
                // OkHttp runs application interceptors in the order added, so the auth interceptor
                // changes the request before logging and error reporting see it.
                addInterceptor(this@single.get<Interceptor>(qualifier = StringQualifier("CADO_INTERCEPTOR")))
                addInterceptor(this@single.get<HttpLoggingInterceptor>(qualifier = StringQualifier("LOG_INTERCEPTOR")))
                addInterceptor(this@single.get<ErrorReportingInterceptor>(qualifier = StringQualifier("FIREBASE_LOGGING_INTERCEPTOR")))
                authenticator(this@single.get<Authenticator>(qualifier = StringQualifier("CADO_AUTHENTICATOR")))
                cache(this@single.get<Cache>(qualifier = StringQualifier("HTTP_CACHE")))

            }.build())
            // Reads the base URL from Koin properties and uses the given default when none is set;
            // Retrofit requires it to end with a slash.
            baseUrl(getProperty("API_CADO_URL", "https://gateway.example/CADO/"))
            addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            // Gson needs these adapters for the ThreeTen date types; ClientLocale is only an
            // import alias for LocalDateTime.
            addConverterFactory(GsonConverterFactory.create(GsonBuilder().apply {
                registerTypeAdapter(LocalDate::class.java, LocalDateAdapter())
                registerTypeAdapter(ClientLocale::class.java, ClientLocaleAdapter())
            }.create()))
        }.build()
    }
    // Built on first request, which is also when the Retrofit and OkHttp client above are created.
    single<CadoApi> { this.get<Retrofit>(qualifier = StringQualifier("API_CADO")).create(CadoApi::class.java) }
}
