/*
 * Koin module built from the card migration form validator definition.
 */
package id

import org.koin.dsl.module

val cardMigrationModule = module(moduleDeclaration = CardMigrationModuleDefinition)
