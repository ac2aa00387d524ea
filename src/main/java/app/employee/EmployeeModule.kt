package app.employee

import org.koin.dsl.module

/**
 * Declared as single, so one form instance is shared across every injection.
 */
val EmployeeModule = module {

    //Email and birthdate

    single { EmployeeContactFormDefinition(this, it) }
}
