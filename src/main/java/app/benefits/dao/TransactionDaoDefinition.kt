package app.benefits.dao

import fr.telrador.benefits.common.dao.common.CacheDatabase
import org.koin.core.definition.Definition

/**
 * Transaction dao module definition.
 */
val transactionDaoDefinition: Definition<TransactionRepository> = {
    get<CacheDatabase>().syncDao()
}
