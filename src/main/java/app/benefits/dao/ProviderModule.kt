/*
 * Registers providerProfileDaoDefinition's ProviderRepository as one shared Koin singleton.
 */
package app.benefits.dao

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Provider module definition.
 */
val ProviderModule: Module = module {
    single(definition = providerProfileDaoDefinition)
}
