/*
 * Registers accountDaoDefinition's account store as one shared Koin singleton.
 */
package app.benefits.dao

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Account module definition.
 */
val Account: Module = module {
    single(definition = accountDaoDefinition)
}
