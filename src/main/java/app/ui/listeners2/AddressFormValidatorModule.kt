/*
 * Registers one shared AddressFormValidator as a Koin singleton for injection.
 */
package app.ui.listeners2

import org.koin.dsl.module

val addressFormValidatorModule = module {
    single {
        AddressFormValidator()
    }
}
