/*
 * Pairs latitude and longitude as two Double values, with no range checks.
 */
package fr.telrador.benefits.common.model.open

data class Coordinates(val latitude: Double,val longitude: Double)
