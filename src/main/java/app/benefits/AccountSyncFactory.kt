/*
 * Koin definition that builds EligibilityUseCase by resolving each of its constructor arguments
 * from the scope.
 */
package app.benefits

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope

/**
 * Creates the [EligibilityUseCase] singleton from the Koin scope.
 */
internal object AccountSyncFactory : (Scope, ParametersHolder) -> EligibilityUseCase {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): EligibilityUseCase {
        // The first four arguments are resolved by type. The fifth is looked up under the
        // IO_Scheduler qualifier, so a definition with that name must be registered.
        return EligibilityUseCase(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(StringQualifier("IO_Scheduler"))
        )
    }
}
