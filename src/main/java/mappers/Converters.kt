package mappers

import fr.telrador.benefits.common.model.open.CardMigrationTransferBalance
import fr.telrador.benefits.common.model.telrador.TelradorProductHolderList

object Converters {
    /**
     * The card migration among the holders: the first holder with an electronic-payment event that
     * moved a balance from another (source) holder; null when none did.
     */
    fun findCardMigration(productHolderList: TelradorProductHolderList): CardMigrationTransferBalance? =
        productHolderList.items.firstNotNullOfOrNull { holder ->
            holder.eventElectronicPayement.firstOrNull { it.sourceHolderId != null }
                ?.let { CardMigrationTransferBalance(holder.id, it.sourceHolderId) }
        }
}
