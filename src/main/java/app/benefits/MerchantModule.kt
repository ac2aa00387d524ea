/*
 * Koin module registering one shared LastMerchantSearchStore built by
 * LastMerchantSearchStoreFactory.
 */
package app.benefits

import org.koin.dsl.module

/**
 * Merchant module
 */
val merchantModule = module {

    single<LastMerchantSearchStore>(definition = LastMerchantSearchStoreFactory)
}
