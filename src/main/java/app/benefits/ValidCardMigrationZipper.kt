/*
 * Combines a product holder list and a valid card migration holder list into one response, tagged
 * with a source holder id read from a shared reference.
 */
package app.benefits

import kotlin.jvm.internal.Ref
import fr.telrador.benefits.common.model.telrador.TelradorProductHolderList
import fr.telrador.benefits.common.model.telrador.TelradorValidCardMigrationHolderList
import fr.telrador.benefits.common.model.open.ValidCardMigrationResponse

class ValidCardMigrationZipper (
        private val productIdHolder: Ref.ObjectRef<String>
): Function2<TelradorProductHolderList,
                TelradorValidCardMigrationHolderList, ValidCardMigrationResponse>{
    override fun invoke(productHolderList: TelradorProductHolderList,
                        cardMigrationHolderList: TelradorValidCardMigrationHolderList)
            : ValidCardMigrationResponse {

        // The reference is read when the zip fires, not when the zipper is built, so an earlier
        // step must have set it by then. A null element throws NullPointerException here.
        return ValidCardMigrationResponse(sourceHolderId = productIdHolder.element!!,
            productHolderList = productHolderList,
            cardMigrationHolderList = cardMigrationHolderList)
    }

}
