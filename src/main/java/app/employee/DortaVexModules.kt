package app.employee

import org.koin.dsl.module

/**
 * Built from DortaVexModuleDefinition, which registers the add-card view model.
 */
val dortaVexModule = module(moduleDeclaration = DortaVexModuleDefinition)
