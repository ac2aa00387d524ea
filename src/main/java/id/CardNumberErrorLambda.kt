package id

import fr.telrador.benefits.ui.card.cardmigration.JaltebexCardMigrationFragment
import fr.telrador.benefits.ui.common.tools.setError
import fr.telrador.benefits.R.string as StringIds

class CardNumberErrorLambda(private val fragment: JaltebexCardMigrationFragment) : (CardMigrationFormValidator.CardNumberError?) -> Unit {
    override fun invoke(error: CardMigrationFormValidator.CardNumberError?) {
        // The error is shown only for a non-null error; null clears it and passes no message.
        fragment.binding!!.tilCardNumber.setError(error != null,
                when (error) {
                    null -> null
                    CardMigrationFormValidator.CardNumberError.REQUIRED -> StringIds.global_validation_mandatory_field
                    CardMigrationFormValidator.CardNumberError.BAD_FORMAT -> StringIds.card_migration_fragment_cardnumber_error
                })
    }
}
