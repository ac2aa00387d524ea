/*
 * Registers the two OkHttp authenticators under separate qualifiers, both bound to the
 * Authenticator type. Consumers must therefore ask for Authenticator together with the matching
 * name.
 */
package app.di.modules

import auth.AppAuthAuthenticator
import auth.ProviderTokenLoader
import fr.telrador.benefits.common.model.equipment.ProviderId
import okhttp3.Authenticator
import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

object AuthenticatorModule {
    val module: Module = module {
        single<Authenticator>(named("NIT_AUTHENTICATOR")) { AppAuthAuthenticator(androidApplication()) }
        // The unqualified get() is resolved from ProviderTokenLoader's constructor type. The
        // scheduler comes from the "IO_Scheduler" definition.
        single<Authenticator>(named("CADO_AUTHENTICATOR")) {
            ProviderTokenLoader(
                    androidApplication(),
                    get(),
                    ProviderId.TC,
                    get(named("IO_Scheduler"))
            )
        }

    }
}
