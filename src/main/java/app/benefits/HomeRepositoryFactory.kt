/*
 * Koin definition that builds MarketingRepository. It takes three constructor arguments by type
 * from the scope and the fourth from the IO_Scheduler qualifier, and it never reads the parameters
 * holder.
 */
package app.benefits

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope

/**
 * Creates the [MarketingRepository] singleton from the Koin scope.
 */
internal object HomeRepositoryFactory : (Scope, ParametersHolder) -> MarketingRepository {

    override fun invoke(scope: Scope, params: ParametersHolder): MarketingRepository {
        return MarketingRepository(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(StringQualifier("IO_Scheduler"))
        )
    }
}
