/*
 * Koin module that holds only the amount validator's factory registration.
 */
package app.employee

import org.koin.dsl.module

val dortaVexAmountValidatorModule = module(moduleDeclaration = DortaVexAmountValidatorModuleDefinition)
