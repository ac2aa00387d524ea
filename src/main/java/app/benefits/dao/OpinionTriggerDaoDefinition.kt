package app.benefits.dao

import fr.telrador.benefits.common.dao.common.CacheDatabase
import org.koin.core.definition.Definition

/**
 * OpinionTrigger dao module definition.
 */
val opinionTriggerDaoDefinition: Definition<OpinionTriggerRepository> = {
    get<CacheDatabase>().statsDao()
}
