/*
 * Wraps a list of TelradorCardRequest values under a single items field.
 */
package fr.telrador.benefits.common.model.telrador

data class TelradorCardRequests(
    val items: List<TelradorCardRequest>
)
