/*
 * Wraps a nullable list of eligibilities, so callers must handle null items.
 */
package fr.telrador.benefits.common.model.telrador

data class TelradorEligibilities(val items: List<TelradorEligibility>?)
