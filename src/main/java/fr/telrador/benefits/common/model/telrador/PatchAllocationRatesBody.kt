/*
 * Payload with a single active flag, which is true unless another value is passed.
 */
package fr.telrador.benefits.common.model.telrador

data class PatchAllocationRatesBody(
    val active: Boolean = true
)
