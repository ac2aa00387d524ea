/*
 * Wraps one geometry, reached from Geo's feature list.
 */
package fr.telrador.benefits.common.model.geo

data class GeoFeature(val geometry: GeoGeometry)
