/*
 * Declares a Koin module holding one shared MerchantService, built by ExchangeServiceFactory.
 */
package app.benefits

import org.koin.dsl.module

val exchangeModule = module {
	single { ExchangeServiceFactory(this, it) }
}
