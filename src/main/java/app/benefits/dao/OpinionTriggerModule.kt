/*
 * Registers opinionTriggerDaoDefinition's repository as one shared Koin singleton.
 */
package app.benefits.dao

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * OpinionTrigger module definition.
 */
val OpinionTriggerModule: Module = module {
    single(definition = opinionTriggerDaoDefinition)
}
