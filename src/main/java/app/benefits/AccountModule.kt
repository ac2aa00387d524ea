/*
 * Declares a Koin module holding one shared CguRepository, built by AccountServiceFactory.
 */
package app.benefits

import org.koin.dsl.module

val accountModule = module {
	single { AccountServiceFactory(this, it) }
}
