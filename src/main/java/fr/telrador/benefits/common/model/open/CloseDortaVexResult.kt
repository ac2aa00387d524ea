/*
 * Gives a close outcome as one of two payload-free singletons, so a when over them is exhaustive.
 */
package fr.telrador.benefits.common.model.open

sealed class CloseDortaVexResult {
    object Success : CloseDortaVexResult()
    object Error : CloseDortaVexResult()
}
