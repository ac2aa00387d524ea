/*
 * Marks the expiration date REQUIRED when it is null and accepts any non-null date, past dates
 * included.
 */
package id

import org.threeten.bp.LocalDate

object ExpirationDateValidator : (LocalDate?) -> CardMigrationFormValidator.ExpirationDateError? {
    override fun invoke(expirationDate: LocalDate?): CardMigrationFormValidator.ExpirationDateError? {
        return if (expirationDate == null) CardMigrationFormValidator.ExpirationDateError.REQUIRED else null
    }
}
