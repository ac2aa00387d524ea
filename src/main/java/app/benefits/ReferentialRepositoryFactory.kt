/*
 * Builds ReferentialRepository for Koin, resolving the CitiesApi and the scheduler registered as
 * "IO_Scheduler" from the given scope; a missing definition makes scope.get throw.
 */
package app.benefits

import api.CitiesApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object ReferentialRepositoryFactory : (Scope, ParametersHolder) -> ReferentialRepository {

    override fun invoke(scope: Scope, params: ParametersHolder): ReferentialRepository =
        ReferentialRepository(
            scope.get<CitiesApi>(),
            scope.get(
                qualifier = named("IO_Scheduler")
            )
        )
}
