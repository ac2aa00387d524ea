package fr.telrador.benefits.common.remoteconfig

/**
 *
 * Wraps a remote config switch for a feature
 *
 * @param key: The remote config feature name
 *
 */
data class Feature(
    val key: String,
    val isEnabled: Boolean
)
