/*
 * Koin module holding the provider equipment view model definition.
 */
package app.wallet

import org.koin.dsl.module

val providerEquipmentModule = module(moduleDeclaration = ProviderEquipmentModuleDefinition)
