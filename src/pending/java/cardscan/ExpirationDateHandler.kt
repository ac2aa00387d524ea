package cardscan

import timber.log.Timber
import org.threeten.bp.LocalDate

internal class ExpirationDateHandler(private val scanner: CardScanner) : (hb.a_2) -> Unit {
    override fun invoke(result: hb.a_2) {
        Timber.d("mlText = ${result.b}")
        if (scanner.cardNumber == null) {
            // Credit card number interpretation
            scanner.cardNumber = CardScanner.extractCardNumber(scanner, result)
        }
        // Only the trailing run of digits, slashes and spaces is kept, and it must be 5 characters
        // once spaces are removed. For example, "EXP 12/27" gives "12/27".
        if (scanner.expirationDate == null) {
            // Expiration date interpretation
            val potentialExpirationDates =
                result.a.map { block ->
                    block.a()
                        .takeLastWhile { character -> character.isDigit() || character == '/' || character == ' ' }
                        .filter { character -> character != ' ' }
                }.filter { expirationDate -> expirationDate.length == 5 }
            // The first candidate that parses wins. Only parse failures of the caught type move on
            // to the next candidate.
            for (potentialExpirationDate in potentialExpirationDates) {
                try {
                    scanner.expirationDate =
                        LocalDate.U("01/$potentialExpirationDate", CardScanner.expirationFormatter)
                    break
                } catch (exception: jk.f_2) {
                    Timber.d(exception)
                    // We try all possible potential expiration date until we find a date which parse correctly.
                }
            }
        }
        if (scanner.cardNumber != null && scanner.expirationDate != null && scanner.resultPosted.not()) {
            scanner.resultPosted = true
            // The values are read again when the posted block runs, so they are null-checked
            // rather than forced.
            scanner.mainHandler.post {
                scanner.cardNumber?.let { cardNumber ->
                    scanner.expirationDate?.let { expirationDate ->
                        scanner.onCardRead?.invoke(
                            cardNumber,
                            expirationDate
                        )
                    }
                }
            }
        }
    }
}
