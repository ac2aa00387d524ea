package app.benefits.dao

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Last merchant search module definition.
 */
val LastMerchantSearch: Module = module {
    // One shared LastMerchantSearchStore, taken from CacheDatabase profileDao, for every
    // injection.
    single(definition = lastMerchantSearchDaoDefinition)
}
