/*
 * Separates an element that is present, possibly null since T is unbounded, in Some from absence
 * in None.
 */
package fr.telrador.benefits.common.model.telrador

sealed class Optional<out T> {
    class Some<out T>(val element: T) : Optional<T>()
    object None : Optional<Nothing>()
}
