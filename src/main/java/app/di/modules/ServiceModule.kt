/*
 * Koin module registering ClientInfo as one shared instance, created on first request.
 */
package app.di.modules

import app.client.ClientInfo
import org.koin.dsl.module

val serviceModule = module {
    single { ClientInfo() }
}
