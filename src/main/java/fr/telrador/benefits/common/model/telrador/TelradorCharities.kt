/*
 * Wraps a list of TelradorCharity values under a single items field.
 */
package fr.telrador.benefits.common.model.telrador

data class TelradorCharities(
    val items: List<TelradorCharity>
)
