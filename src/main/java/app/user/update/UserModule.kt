/*
 * Koin module built from UserModuleDefinition and listed in allModules.
 */
package app.user.update

import org.koin.dsl.module

val userModule = module(moduleDeclaration = UserModuleDefinition)
