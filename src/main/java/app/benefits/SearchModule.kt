/*
 * Koin module registering MerchantSearchRepositoryFactory as a singleton not created at startup.
 */
package app.benefits

import org.koin.dsl.module

val searchModule = module {

    single(createdAtStart = false, definition = MerchantSearchRepositoryFactory)
}
