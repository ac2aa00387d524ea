/*
 * Holds the coordinate values of a geometry as doubles.
 */
package fr.telrador.benefits.common.model.geo

data class GeoGeometry(val coordinates: List<Double>)
