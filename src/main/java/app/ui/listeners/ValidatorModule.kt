/*
 * Koin module that registers the form validator builder.
 */
package app.ui.listeners

import org.koin.dsl.module

val validatorModule = module {
    single(definition = ProfileUserFormValidatorBuilderDefinition.definition)
}
