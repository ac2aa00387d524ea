/*
 * Registers a factory so each Koin request gets a new form validator.
 */
package id

import org.koin.core.module.Module

object CardMigrationModuleDefinition : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.factory<CardMigrationFormValidator>(definition = FormValidatorFactory)
    }
}
