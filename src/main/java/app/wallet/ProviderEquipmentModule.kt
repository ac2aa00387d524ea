/*
 * Koin module built from the view model declaration in BimpliMarketingModuleDefinition.
 */
package app.wallet

import org.koin.dsl.module

val dashboardModule = module(moduleDeclaration = BimpliMarketingModuleDefinition)
