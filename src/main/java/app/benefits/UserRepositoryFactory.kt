/*
 * Koin definition building a CardService from five dependencies resolved by type and the scheduler
 * registered as IO_Scheduler; the parameters are not read.
 */
package app.benefits

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier

val UserRepositoryFactory = { scope: Scope, params: ParametersHolder ->
    CardService(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(StringQualifier("IO_Scheduler"))
    )
}
