package app.employee

import org.koin.dsl.module

/**
 * Module that registers DortaVexStatusViewModel through its module definition object.
 */
val dortaVexStatusModule = module(moduleDeclaration = DortaVexStatusModuleDefinition)
