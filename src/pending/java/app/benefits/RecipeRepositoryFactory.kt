package app.benefits

import app.scope.Scope
import app.values.ParametersHolder
import qualifier.StringQualifier

/**
 * Resolves two dependencies by type plus the scheduler named "IO_Scheduler".
 */
val RecipeRepositoryFactory = { scope: Scope, params: ParametersHolder ->
    CadoWalletRepository(
        scope.get(),
        scope.get(),
        scope.get(StringQualifier("IO_Scheduler"))
    )
}
