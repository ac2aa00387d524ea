package app.jalvilia.home

import org.koin.dsl.module

/**
 * Must be loaded into Koin before JalviliaHomeViewModel can be injected.
 */
val jalviliaModule = module(moduleDeclaration = JalviliaModuleDefinition)
