/*
 * Holds a list of geographic features, each wrapping a geometry.
 */
package fr.telrador.benefits.common.model.geo

data class Geo(val features: List<GeoFeature>)
