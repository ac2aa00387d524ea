/*
 * Koin definition building a GeoRepository from one dependency resolved by type and the
 * IO_Scheduler scheduler.
 */
package app.benefits

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier

val MerchantSearchRepositoryFactory = { scope: Scope, params: ParametersHolder ->
    GeoRepository(scope.get(), scope.get(StringQualifier("IO_Scheduler")))
}
