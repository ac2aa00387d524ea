package app.employee

import org.koin.dsl.module

/**
 * Module that registers DortaVexAmountCreationViewModel through
 * DortaVexAmountCreationModuleDefinition.
 */
val dortaVexAmountCreationModule = module(moduleDeclaration = DortaVexAmountCreationModuleDefinition)
