package id

import androidx.lifecycle.v_2
import app.benefits.CardService
import fr.telrador.benefits.common.model.open.ValidCardMigrationResponse
import io.reactivex.Scheduler as n_2
import app.ui.base.ListViewModel

class CardMigrationViewModel(val cardRepository: CardService,
                             val formValidatorBuilder: CardMigrationFormValidator,
                             mainScheduler: n_2) : ListViewModel<CardMigrationViewModel.CardMigrationAction>(mainScheduler) {

    enum class CardMigrationError {
        INVALID_FORMAT, GENERIC_ERROR, INVALID_ID_ERROR
    }

    enum class CardMigrationAction {
        VALID_CARD_MIGRATION, EXECUTE_CARD_MIGRATION
    }

    internal val mutableErrors = v_2<CardMigrationError>()
    /**
     * The public names point at the same objects as the internal ones; handlers in this package
     * post through the internal fields.
     */
    val errors = mutableErrors
    internal val mutableMigrationResult = v_2<ValidCardMigrationResponse>()
    val migrationResult = mutableMigrationResult
}
