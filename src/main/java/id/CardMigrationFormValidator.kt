/*
 * Holds the migration form's card number and expiration date, each paired with a validator
 * returning a nullable error enum where null means valid, and builds the validation request body
 * from the two values.
 */
package id

import fr.telrador.benefits.common.model.telrador.TelradorCardMigrationValidationBody
import org.threeten.bp.LocalDate
import app.validation.FormValidator
import app.validation.ValidatedField

class CardMigrationFormValidator private constructor(val cardNumberField: ValidatedField<String, CardNumberError?>,
                                                     val expirationDateField: ValidatedField<LocalDate, ExpirationDateError?>) :
        FormValidator(arrayOf(cardNumberField, expirationDateField)) {

    constructor() : this(ValidatedField(null, CardNumberValidator),
            ValidatedField(null, ExpirationDateValidator))

    override fun computeValue(): TelradorCardMigrationValidationBody {
        // Both non-null assertions throw if a field holds no value, so this presumes a filled
        // form.
        return TelradorCardMigrationValidationBody(
                cardNumberField.getOrNull()!!,
                expirationDateField.getOrNull()!!
        )
    }

    enum class CardNumberError {
        REQUIRED, BAD_FORMAT
    }

    enum class ExpirationDateError {
        REQUIRED
    }
}
