/*
 * Wraps a list of migration holders, defaulting to an empty list.
 */
package fr.telrador.benefits.common.model.telrador

data class TelradorValidCardMigrationHolderList(
    val items: List<TelradorValidCardMigrationHolder> = listOf()
)
