/*
 * Wraps a list of AllocationRate entries under one items field.
 */
package fr.telrador.benefits.common.model.telrador

import fr.telrador.benefits.common.model.open.AllocationRate

data class TelradorAllocationRates(
    val items: List<AllocationRate>
)
