package jalvilia.question

import org.koin.dsl.module

/**
 * The module must be loaded for JalviliaQuestionViewModel to be resolvable.
 */
val jalviliaModule = module(moduleDeclaration = JalviliaModuleDefinition)
