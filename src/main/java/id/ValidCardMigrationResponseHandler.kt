/*
 * Accepts the validation response only when its first migration holder is the employee's main
 * product holder, posting it as the migration result; otherwise posts INVALID_ID_ERROR.
 */
package id

import fr.telrador.benefits.common.model.open.ValidCardMigrationResponse
import id.CardMigrationViewModel.CardMigrationError

class ValidCardMigrationResponseHandler(private val viewModel: CardMigrationViewModel) : (ValidCardMigrationResponse) -> Unit {
    override fun invoke(migrationResponse: ValidCardMigrationResponse) {
        // first throws if no product holder is flagged main.
        migrationResponse.productHolderList.items.first { it.main }.let {
            if (!migrationResponse.cardMigrationHolderList.items.isEmpty() && it.id == migrationResponse.cardMigrationHolderList.items.first().id) {
                viewModel.mutableMigrationResult.postValue(migrationResponse)
            } else {
                viewModel.mutableErrors.postValue(CardMigrationError.INVALID_ID_ERROR)
            }
        }
    }
}
