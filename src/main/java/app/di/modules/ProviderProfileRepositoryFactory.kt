/*
 * Builds a ProviderProfileCleaner from the ProviderProfileDatabase single that databaseModule
 * registers, resolved in the given scope. The parameters are ignored.
 */
package app.di.modules

import fr.telrador.benefits.common.dao.common.ProviderProfileDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.session.ProviderProfileCleaner

object ProviderProfileRepositoryFactory {
    fun create(scope: Scope, parameters: ParametersHolder): ProviderProfileCleaner {
        return ProviderProfileCleaner(scope.get<ProviderProfileDatabase>())
    }
}
