/*
 * Five base modules, placed at the front of allModules.
 */
package app.modules

val coreModules = listOf(jalviliaModule, homeModule, recipesModule, globalRefreshedModule, adapterModule)
