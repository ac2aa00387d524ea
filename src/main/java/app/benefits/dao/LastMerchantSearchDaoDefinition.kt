package app.benefits.dao

import fr.telrador.benefits.common.dao.common.CacheDatabase
import org.koin.core.definition.Definition

/**
 * Last merchant search dao module definition.
 */
val lastMerchantSearchDaoDefinition: Definition<LastMerchantSearchStore> = {
    get<CacheDatabase>().profileDao()
}
