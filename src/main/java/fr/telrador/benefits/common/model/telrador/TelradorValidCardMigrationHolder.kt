package fr.telrador.benefits.common.model.telrador

/**
 * Holds only an id; TelradorValidCardMigrationHolderList carries a list of these.
 */
data class TelradorValidCardMigrationHolder(
    val id: String
)
