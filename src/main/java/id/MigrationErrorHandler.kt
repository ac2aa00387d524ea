/*
 * Maps a failure of the validation call to a posted error: CardFormatException becomes
 * INVALID_FORMAT and any other throwable becomes GENERIC_ERROR.
 */
package id

import app.benefits.CardService
import id.CardMigrationViewModel.CardMigrationError

class MigrationErrorHandler(private val viewModel: CardMigrationViewModel) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        if (error is CardService.CardFormatException) {
            viewModel.mutableErrors.postValue(CardMigrationError.INVALID_FORMAT)
        } else {
            viewModel.mutableErrors.postValue(CardMigrationError.GENERIC_ERROR)
        }
    }
}
