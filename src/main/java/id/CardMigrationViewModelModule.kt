/*
 * Koin module that declares the card migration view model.
 */
package id

import org.koin.dsl.module

val viewModelModule = module(moduleDeclaration = CardMigrationViewModelModuleDefinition)
