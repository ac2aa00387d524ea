/*
 * Registers one OkHttp disk cache named HTTP_CACHE in the app cache directory, capped at 10 × 1024
 * × 1024 = 10,485,760 bytes. The main API client uses it.
 */
package app.di.modules

import okhttp3.Cache
import org.koin.android.ext.koin.androidApplication
import org.koin.core.qualifier.named
import org.koin.dsl.module

object HttpCacheModules {
    val httpCacheModule = module {
        single<Cache>(named("HTTP_CACHE")) { Cache(androidApplication().cacheDir, 10L * 1024 * 1024) }
    }
}
