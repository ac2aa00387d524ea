package app.benefits

import app.scope.Scope
import app.values.ParametersHolder
import qualifier.StringQualifier

/**
 * Resolves one dependency by type plus the scheduler named "IO_Scheduler".
 */
val MerchantSearchRepositoryFactory = { scope: Scope, params: ParametersHolder ->
    GeoRepository(scope.get(), scope.get(StringQualifier("IO_Scheduler")))
}
