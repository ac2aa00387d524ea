/*
 * Registers one shared PinCodeValidator, so every injection gets the same instance and field
 * state.
 */
package ui.security

import org.koin.dsl.module

val PinCodeValidatorModule = module {
  single { PinCodeValidator() }
}
