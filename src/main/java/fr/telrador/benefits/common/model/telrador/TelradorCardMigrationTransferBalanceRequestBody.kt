/*
 * Pairs a source holder id with a target holder id for a balance-transfer body.
 */
package fr.telrador.benefits.common.model.telrador

data class TelradorCardMigrationTransferBalanceRequestBody(
    val sourceHolderId: String,
    val targetHolderId: String
)
