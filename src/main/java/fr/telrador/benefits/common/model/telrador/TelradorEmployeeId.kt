/*
 * Wraps an identifier string in a distinct type, so plain strings aren't accepted in its place.
 */
package fr.telrador.benefits.common.model.telrador

data class TelradorEmployeeId(val id: String)
