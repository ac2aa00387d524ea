/*
 * Shows a card number error on the fragment's card number input layout, or clears it when the
 * error is null.
 */
package id

import fr.telrador.benefits.ui.card.cardmigration.JaltebexCardMigrationFragment
import fr.telrador.benefits.ui.common.tools.setError
import fr.telrador.benefits.R.string as StringIds

class CardNumberErrorLambda(private val fragment: JaltebexCardMigrationFragment) : (CardMigrationFormValidator.CardNumberError?) -> Unit {
    override fun invoke(error: CardMigrationFormValidator.CardNumberError?) {
        // The first argument turns the error state on for any non-null error; REQUIRED uses the
        // shared mandatory field message.
        fragment.binding!!.tilCardNumber.setError(error != null,
                when (error) {
                    null -> null
                    CardMigrationFormValidator.CardNumberError.REQUIRED -> fragment.getString(StringIds.global_validation_mandatory_field)
                    // The message's code placeholder is for the error dialog alone.
                    CardMigrationFormValidator.CardNumberError.BAD_FORMAT -> fragment.getString(StringIds.card_migration_fragment_cardnumber_error).removeSuffix(" (%s)")
                })
    }
}
