/*
 * Builds the view model for Koin from the scope, resolving the card service and form validator by
 * type and the scheduler by the "MAIN_Scheduler" qualifier.
 */
package id

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope

object CardMigrationViewModelFactory : (Scope, ParametersHolder) -> CardMigrationViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CardMigrationViewModel {
        return CardMigrationViewModel(scope.get(),
                scope.get(),
                scope.get(qualifier = StringQualifier("MAIN_Scheduler")))
    }
}
