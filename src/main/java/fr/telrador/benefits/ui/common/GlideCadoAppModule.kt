/*
 * Configures Glide so that image loads from GlideUrl into an InputStream use an OkHttp client
 * built with a named interceptor and authenticator taken from Koin. The Koin lookups are lazy, so
 * they are resolved in registerComponents, and both named definitions must exist there.
 */
package fr.telrador.benefits.ui.common

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import okhttp3.Authenticator
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent.inject
import java.io.InputStream

class GlideCadoAppModule : AppGlideModule() {

    private val authenticator: Authenticator by inject(Authenticator::class.java, named("CADO_AUTHENTICATOR"))
    private val interceptor: Interceptor by inject(Interceptor::class.java, named("CADO_INTERCEPTOR"))

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // The interceptor runs on every request, and the authenticator is consulted when a
        // response asks for authentication.
        val client = OkHttpClient.Builder()
            .addInterceptor(interceptor)
            .authenticator(authenticator)
            .build()
        // Replaces Glide's default network loader for this model and data type, so later GlideUrl
        // loads go through this client.
        registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(client))
    }
}
