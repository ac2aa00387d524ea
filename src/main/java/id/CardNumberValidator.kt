/*
 * Checks the card number: null or empty gives REQUIRED; otherwise, after spaces are removed, it
 * must be exactly sixteen digits.
 */
package id

import java.util.regex.Pattern

object CardNumberValidator : (String?) -> CardMigrationFormValidator.CardNumberError? {

    override fun invoke(cardNumber: String?): CardMigrationFormValidator.CardNumberError? {
        when {
            cardNumber == null || cardNumber.isEmpty() -> return CardMigrationFormValidator.CardNumberError.REQUIRED
            // For example "1234 5678" fails as BAD_FORMAT.
            !Pattern.compile("(^[0-9]{16}$)").matcher(cardNumber.replace(" ", "")).matches() -> return CardMigrationFormValidator.CardNumberError.BAD_FORMAT
            else -> return null
        }
    }
}
