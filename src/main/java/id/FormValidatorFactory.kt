/*
 * Koin definition that returns a fresh form validator with empty fields on each call.
 */
package id

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FormValidatorFactory : (Scope, ParametersHolder) -> CardMigrationFormValidator {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CardMigrationFormValidator {
        return CardMigrationFormValidator()
    }
}
