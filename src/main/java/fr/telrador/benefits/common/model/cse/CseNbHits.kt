/*
 * Holds a single count of hits as a non-null Int.
 */
package fr.telrador.benefits.common.model.cse

data class CseNbHits (
    val nbHits: Int
)
