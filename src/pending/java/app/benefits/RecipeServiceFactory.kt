package app.benefits

import app.scope.Scope
import app.values.ParametersHolder
import qualifier.StringQualifier

/**
 * Resolves two dependencies by type plus the scheduler named "IO_Scheduler".
 */
val RecipeServiceFactory = { scope: Scope, params: ParametersHolder ->
    RecipeService(scope.get(), scope.get(), scope.get(StringQualifier("IO_Scheduler")))
}
