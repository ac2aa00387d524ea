/*
 * Koin definition building a CadoWalletRepository from two dependencies resolved by type and the
 * scheduler registered as IO_Scheduler.
 */
package app.benefits

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier

val RecipeRepositoryFactory = { scope: Scope, params: ParametersHolder ->
    CadoWalletRepository(
        scope.get(),
        scope.get(),
        scope.get(StringQualifier("IO_Scheduler"))
    )
}
