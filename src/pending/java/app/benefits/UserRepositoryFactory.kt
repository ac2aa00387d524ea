package app.benefits

import app.scope.Scope
import app.values.ParametersHolder
import qualifier.StringQualifier

/**
 * Dependencies are resolved by type; the last is the scheduler named "IO_Scheduler".
 */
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
