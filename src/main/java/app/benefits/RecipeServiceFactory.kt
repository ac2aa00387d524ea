package app.benefits

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier

/**
 * Koin definition building RecipeService from the questionnaire service and benefits API resolved
 * by type, plus the IO_Scheduler scheduler.
 */
val RecipeServiceFactory = { scope: Scope, params: ParametersHolder ->
    RecipeService(scope.get(), scope.get(), scope.get(StringQualifier("IO_Scheduler")))
}
