package app.benefits.dao

import fr.telrador.benefits.common.dao.common.ProviderProfileDatabase
import org.koin.core.definition.Definition

/**
 * Provider dao module definition.
 */
val providerProfileDaoDefinition: Definition<ProviderRepository> = {
    get<ProviderProfileDatabase>().profileDao()
}
