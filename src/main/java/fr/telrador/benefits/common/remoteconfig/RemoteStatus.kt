/*
 * Pairs a status kind with the info container describing it.
 */
package fr.telrador.benefits.common.remoteconfig

data class RemoteStatus(val status: Status, val appStatusContainer: AppStatusContainer) {
    enum class Status {
        BLOCKED, DEPRECATED, MAINTENANCE
    }
}
