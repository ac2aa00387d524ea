/*
 * Registers ContactFormValidator as a Koin single, so every injection shares one validator.
 */
package contact

import org.koin.dsl.module

val contactValidatorModule = module {
    single {
        ContactFormValidator()
    }
}
