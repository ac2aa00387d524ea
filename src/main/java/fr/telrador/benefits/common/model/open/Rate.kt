/*
 * Pairs a RateType with an integer value, compared by value equality.
 */
package fr.telrador.benefits.common.model.open

data class Rate(
    val type: RateType,
    val value: Int
)
