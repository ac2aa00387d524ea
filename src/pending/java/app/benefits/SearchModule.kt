package app.benefits

import dsl.module

val searchModule = module {

    // createdAtStart = false: built on first request, then one instance is shared.
    single(createdAtStart = false, definition = MerchantSearchRepositoryFactory)
}
