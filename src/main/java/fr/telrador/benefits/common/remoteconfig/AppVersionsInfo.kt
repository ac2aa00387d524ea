package fr.telrador.benefits.common.remoteconfig

/**
 * Represents a structure wrapping several app statuses with their corresponding data.
 * Any of the properties may be null.
 */
data class AppVersionsInfo(
    val maintenance: AppStatusContainer?,
    val deprecated: AppStatusContainer?,
    val blocked: AppStatusContainer?
)
