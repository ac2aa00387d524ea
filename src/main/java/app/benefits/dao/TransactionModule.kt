/*
 * Registers transactionDaoDefinition's TransactionRepository as one shared Koin singleton.
 */
package app.benefits.dao

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Transaction module definition.
 */
val TransactionModule: Module = module {
    single(definition = transactionDaoDefinition)
}
