/*
 * Koin module built from CardModuleDefinition, initialized once when this file's class loads.
 */
package app.cards

import app.modules.ModuleBuilder

val module = ModuleBuilder.build(CardModuleDefinition)
