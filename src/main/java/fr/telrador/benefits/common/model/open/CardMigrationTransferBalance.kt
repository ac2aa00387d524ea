/*
 * Pairs a holder id with a source holder id, either of which may be null.
 */
package fr.telrador.benefits.common.model.open

data class CardMigrationTransferBalance(
    val holderId: String?,
    val sourceHolderId: String?
)
