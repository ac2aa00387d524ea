/*
 * Groups a list of Rate entries under an id and an active flag.
 */
package fr.telrador.benefits.common.model.open

data class AllocationRate(
    val id: Long,
    val active: Boolean,
    val rates: List<Rate>
)
