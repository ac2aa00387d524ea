/*
 * Holds a source holder id alongside two Telrador holder lists, one of product holders and one of
 * card migration holders. toString prints all three fields in declaration order.
 */
package fr.telrador.benefits.common.model.open

import fr.telrador.benefits.common.model.telrador.TelradorProductHolderList
import fr.telrador.benefits.common.model.telrador.TelradorValidCardMigrationHolderList

data class ValidCardMigrationResponse(
    val sourceHolderId: String,
    val productHolderList: TelradorProductHolderList,
    val cardMigrationHolderList: TelradorValidCardMigrationHolderList
) {
    override fun toString(): String {
        return "ValidCardMigrationResponse(sourceHolderId=$sourceHolderId, productHolderList=$productHolderList, cardMigrationHolderList=$cardMigrationHolderList)"
    }
}
