package fr.telrador.benefits.common.remoteconfig

/**
 * Represent the list of feature status.
 * @param features the list of feature
 */
data class ListFeatures(val features: List<Feature>)
