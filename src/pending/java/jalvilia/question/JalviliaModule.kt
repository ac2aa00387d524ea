package jalvilia.question

/**
 * The module must be loaded for JalviliaQuestionViewModel to be resolvable.
 */
val jalviliaModule = o5.a_2.R(JalviliaModuleDefinition)
