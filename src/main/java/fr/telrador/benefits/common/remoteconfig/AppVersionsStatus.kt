/*
 * Holds optional version thresholds as strings: a single lowerThan value for blocked versions, and
 * a lowerThan and greaterThan pair for deprecated ones.
 */
package fr.telrador.benefits.common.remoteconfig

data class AppVersionsStatus(
    val blocked: BlockedVersion?,
    val deprecated: DeprecatedVersions?
) {
    data class BlockedVersion(
        val lowerThan: String
    )

    data class DeprecatedVersions(
        val lowerThan: String,
        val greaterThan: String
    )
}
