/*
 * Shows or clears the required error on the fragment's expiration date input layout.
 */
package id

import fr.telrador.benefits.ui.card.cardmigration.JaltebexCardMigrationFragment
import fr.telrador.benefits.ui.common.tools.setError
import fr.telrador.benefits.R.string as StringIds

class ExpirationDateErrorLambda(private val fragment: JaltebexCardMigrationFragment) : (CardMigrationFormValidator.ExpirationDateError?) -> Unit {
    override fun invoke(error: CardMigrationFormValidator.ExpirationDateError?) {
        // The error is shown for any non-null value and cleared for null, with the mandatory field
        // message resource for REQUIRED.
        fragment.binding!!.tilCardExpirationDate.setError(error != null,
                when (error) {
                    null -> null
                    CardMigrationFormValidator.ExpirationDateError.REQUIRED -> StringIds.global_validation_mandatory_field
                })
    }
}
