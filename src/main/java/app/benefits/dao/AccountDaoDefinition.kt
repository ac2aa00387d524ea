package app.benefits.dao

import fr.telrador.benefits.common.dao.common.CacheDatabase
import org.koin.core.definition.Definition

/**
 * Account dao module definition.
 */
val accountDaoDefinition: Definition<AccountStore> = {
    get<CacheDatabase>().cardDao()
}
